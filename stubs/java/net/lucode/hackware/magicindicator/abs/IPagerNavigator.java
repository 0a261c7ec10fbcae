/*
 * Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator.abs), which no
 * registry here serves: the view a MagicIndicator shows, told the pager's events.
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * The library's IPagerNavigator also has onDetachFromMagicIndicator and notifyDataSetChanged.
 */
public interface IPagerNavigator {
    /** 加入 MagicIndicator 时生成子视图 */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
