/*
 * Presents a small set of pages to a ViewPager as a much longer run so it can be swiped endlessly.
 * Each page is built on demand through getView, and clicks are reported to the owning
 * RollPagerView with the real position.
 */
package com.briravio.hanshan.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * RollPagerView 的循环适配器：子类只给出真实页数和每页的 View，
 * 页数多于一页时 ViewPager 看到的是一个很大的页数，位置取模得到真实位置
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private RollPagerView mRollPagerView;

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        this.mRollPagerView = rollPagerView;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        // 位置要乘以页宽算滚动距离，页数不能太大
        return getRealCount() <= 1 ? getRealCount() : getRealCount() * 300;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Example: with 4 real pages, pager position 601 maps to page 1. This line is never
        // reached with 0 pages, because getCount is then 0.
        final int realPosition = position % getRealCount();
        // getView must return a view with no parent, since it is added to the container directly.
        View view = getView(container, realPosition);
        // Each instantiated page captures its own real position for the click.
        view.setOnClickListener(v -> mRollPagerView.onItemClick(realPosition));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
