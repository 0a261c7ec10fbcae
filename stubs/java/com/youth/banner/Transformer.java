/*
 * Stand-in for banner 1.4's Transformer (com.youth.banner), which no registry here serves: page
 * transformers Banner.setBannerAnimation instantiates.
 */
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** 默认：页面平移，不加变换 */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
