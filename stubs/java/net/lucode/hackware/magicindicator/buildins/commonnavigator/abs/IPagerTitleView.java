/*
 * Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator.buildins.
 * commonnavigator.abs), which no registry here serves: a tab title CommonNavigator lays out.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The library's title views are instead told onSelected, onDeselected, onEnter and onLeave.
 */
public interface IPagerTitleView {
    /** 选中程度：1 选中，0 未选中，滑动时介于两者之间 */
    void onSelectedFraction(float fraction);
}
