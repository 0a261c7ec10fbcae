/*
 * Shows a HorizontalPageAdapter's items as pages of a grid. setAdapter wraps the item adapter in a
 * PagerAdapter whose page count is the item count divided by pageSize, rounded up. createPage
 * builds each page on demand from rows of numColumns equal-width cells. Cell clicks go to the
 * HorizontalPageListener with the item and its absolute position. Both setters are read each time
 * a page is built, so pages that already exist keep the old layout when they change.
 */
package com.briravio.hanshan.horizontalpagegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 可左右翻页的网格：每页最多 pageSize 个条目，每行 numColumns 个；高度随内容
 */
public class TouchHorizontalPageGridView extends ViewPager {
    private int numColumns = 4;
    private int pageSize = 8;
    private HorizontalPageAdapter mAdapter;
    private HorizontalPageListener mListener;

    public TouchHorizontalPageGridView(Context context) {
        super(context);
    }

    public TouchHorizontalPageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchHorizontalPageGridView setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        return this;
    }

    public TouchHorizontalPageGridView setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public void setListener(HorizontalPageListener listener) {
        this.mListener = listener;
    }

    public ViewPager getViewPager() {
        return this;
    }

    public void setAdapter(HorizontalPageAdapter adapter) {
        this.mAdapter = adapter;
        // This calls ViewPager's setAdapter(PagerAdapter); the public overload here takes the item
        // adapter instead.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Ceiling division: 9 items with pageSize 8 gives (9 + 7) / 8 = 2 pages, and 0
                // items gives 0 pages.
                return (mAdapter.getCount() + pageSize - 1) / pageSize;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                View view = createPage(page);
                // The page view itself is the key object, which is why isViewFromObject compares
                // by identity and destroyItem casts it back to a View.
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
        });
    }

    /**
     * 一页：按行排列，不足一行的用空位补齐，保证每格等宽
     */
    @SuppressWarnings("unchecked")
    private View createPage(int page) {
        LinearLayout pageView = new LinearLayout(getContext());
        pageView.setOrientation(LinearLayout.VERTICAL);
        // Example: page 1 with pageSize 8 and 11 items covers positions 8 to 10, since end =
        // min(16, 11).
        int start = page * pageSize;
        int end = Math.min(start + pageSize, mAdapter.getCount());
        LinearLayout row = null;
        for (int i = start; i < end; i++) {
            // A new row starts every numColumns items counted from the page start; with 4 columns
            // that is at offsets 0 and 4.
            if ((i - start) % numColumns == 0) {
                row = new LinearLayout(getContext());
                pageView.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            // row is never null here, since offset 0 always opens the first row before any item is
            // added.
            View item = mAdapter.getView(position, row);
            item.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClickListener(mAdapter.getItem(position), position);
                }
            });
            // Zero width with weight 1 splits the row width evenly between its cells.
            row.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Only the last row can be short. Padding it with empty weighted views keeps its cells as
        // wide as those in full rows; with 3 items and 4 columns, one spacer is added.
        while (row != null && row.getChildCount() < numColumns) {
            row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1));
        }
        return pageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先让 ViewPager 生成页面；它本身不按内容算高度，再按各页的最大高度量一次
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When the parent gives an exact height, the first measurement stands.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each attached page is measured with unlimited height to get its natural height,
                // and the tallest sets the pager's height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // A second pass fixes the pager to that height, exactly.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
