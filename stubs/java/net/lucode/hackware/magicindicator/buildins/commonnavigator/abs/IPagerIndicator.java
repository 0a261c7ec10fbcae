/*
 * Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator.buildins.
 * commonnavigator.abs), which no registry here serves: the view CommonNavigator lays over its
 * titles, following the pager from title to title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The library's indicator receives PositionData through onPositionDataProvide rather than title
 * views.
 */
public interface IPagerIndicator {
    void setTitleViews(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset);
}
