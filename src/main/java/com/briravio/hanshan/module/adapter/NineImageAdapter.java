/*
 * Shows a list of images as grid cells. Tapping one opens the nine-grid library's
 * ImagePreviewActivity at that cell's position. Before launching, the click walks the whole data
 * list and writes each item's on-screen size and window position into its ImageInfo, lifting the y
 * coordinate by the status bar height. That height is computed once in the constructor. The list
 * and the tapped position travel in the bundle under "IMAGE_INFO" and "CURRENT_ITEM".
 */
package com.briravio.hanshan.module.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridViewWrapper;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.io.Serializable;
import java.util.List;

public class NineImageAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {
    private Context mContext;
    /**
     * Status bar height in pixels, or -1 when the lookup failed, in which case every y value is
     * shifted down by one.
     */
    private int statusHeight;

    public NineImageAdapter(Context context, @Nullable List<ImageInfo> data) {
        super(R.layout.item_nine_image, data);
        mContext = context;
        statusHeight = getStatusHeight(mContext);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ImageInfo item) {
        // Captured at bind time; it becomes the preview's starting index.
        int position = helper.getAdapterPosition();
        NineGridViewWrapper nineGridView = helper.getView(R.id.image);
        Glide.with(mContext).load(item.getBigImageUrl())
                .placeholder(R.mipmap.img_circe_nothume).centerCrop().dontAnimate().into(nineGridView);
        // Cells at adapter positions 5 and above call setMoreNum(9); lower positions do not set
        // it.
        if (position > 4) nineGridView.setMoreNum(9);

        nineGridView.setOnClickListener(v -> {
            // record each image's on-screen bounds for the preview transition
            for (int i = 0; i < getData().size(); i++) {
                ImageInfo info = getData().get(i);
                View imageView;
                if (i < 9) {
                    imageView = getViewByPosition(i, R.id.image);
                } else {
                    imageView = getViewByPosition(i, R.id.image);
                }
                // An index with no bound view takes the tapped cell's bounds.
                if (imageView == null) imageView = v;

                // Bounds are written into the shared ImageInfo objects, so the list passed to the
                // preview carries them.
                info.imageViewWidth = imageView.getWidth();
                info.imageViewHeight = imageView.getHeight();
                int[] points = new int[2];
                imageView.getLocationInWindow(points);
                info.imageViewX = points[0];
                // Window y minus the status bar height, so a cell at y 300 with a 72 px bar is
                // recorded as 228.
                info.imageViewY = points[1] - statusHeight;
                LogUtils.i(info);
            }
            Intent intent = new Intent(mContext, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            // The cast requires the adapter's data list to be Serializable, such as an ArrayList,
            // or it throws ClassCastException.
            bundle.putSerializable("IMAGE_INFO", (Serializable) getData());
            bundle.putInt("CURRENT_ITEM", position);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(0, 0);
        });
    }


    /**
     * Reads the status_bar_height resource id from the internal dimen class by reflection and
     * resolves it to pixels. Any exception is printed and leaves the result at -1.
     */
    public int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

}
