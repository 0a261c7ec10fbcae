/*
 * Stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator.
 * buildins.commonnavigator.abs), which no registry here serves: the titles and the indicator a
 * CommonNavigator shows.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * The library's adapter also has data set observers and notifyDataSetChanged.
 */
public abstract class CommonNavigatorAdapter {
    public CommonNavigatorAdapter() {
    }

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
