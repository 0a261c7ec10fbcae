/*
 * Stand-in for NineGridView (com.lzy.ninegrid), which no registry here serves: lays out the
 * adapter's first nine images (one large, four in two columns, else three columns; the ninth
 * shows how many more there are) and shows each through the static ImageLoader; a tap on a
 * cell goes to the adapter.
 */
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridView extends ViewGroup {
    private static final int MAX_SIZE = 9;
    private static ImageLoader mImageLoader;

    private NineGridViewAdapter mAdapter;
    private final int gridSpacing;
    private int columnCount;
    private int gridSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spacing is fixed at 3dp and attrs are never read, unlike the library, which takes
        // spacing, single-image size and mode from XML attributes.
        gridSpacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        List<ImageInfo> infos = adapter.getImageInfo();
        int count = Math.min(infos.size(), MAX_SIZE);
        columnCount = count == 1 ? 1 : count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            NineGridViewWrapper cell = new NineGridViewWrapper(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            cell.setOnClickListener(v -> mAdapter.onImageItemClick(getContext(), this, index, mAdapter.getImageInfo()));
            if (i == MAX_SIZE - 1 && infos.size() > MAX_SIZE) {
                cell.setMoreNum(infos.size() - MAX_SIZE);
            }
            addView(cell);
            // Each cell loads the big url here, while the library's grid shows each image's
            // thumbnail url.
            mImageLoader.onDisplayImage(getContext(), cell, infos.get(i).getBigImageUrl());
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count > 0) {
            int space = width - getPaddingLeft() - getPaddingRight();
            // 单张图占三分之二宽，其余按三列的格子大小
            gridSize = count == 1 ? space * 2 / 3 : (space - gridSpacing * 2) / 3;
            int rows = (count + columnCount - 1) / columnCount;
            height = rows * gridSize + (rows - 1) * gridSpacing + getPaddingTop() + getPaddingBottom();
            int spec = MeasureSpec.makeMeasureSpec(gridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columnCount) * (gridSize + gridSpacing);
            int top = getPaddingTop() + (i / columnCount) * (gridSize + gridSpacing);
            View child = getChildAt(i);
            child.layout(left, top, left + gridSize, top + gridSize);
        }
    }

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }
}
