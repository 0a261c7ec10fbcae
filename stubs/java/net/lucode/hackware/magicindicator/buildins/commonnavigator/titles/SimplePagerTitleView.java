/*
 * Stand-in for MagicIndicator's SimplePagerTitleView (net.lucode.hackware.magicindicator.buildins.
 * commonnavigator.titles), which no registry here serves: a centred one-line title in the normal
 * colour, in the selected colour once more than half selected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mNormalColor;
    protected int mSelectedColor;

    /**
     * No side padding or end ellipsis is set, unlike the library's title, which pads 10dp on each
     * side.
     */
    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    @Override
    public void onSelectedFraction(float fraction) {
        setTextColor(fraction > 0.5f ? mSelectedColor : mNormalColor);
    }
}
