/*
 * Stand-in for banner 1.4's OnBannerListener (com.youth.banner.listener), which no registry here
 * serves: told the position of the banner page tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
