/*
 * Shows a list of image Uris in a grid. A null entry is drawn with the add icon, and any other
 * entry is loaded through GlideLoader with a second image resource passed along. The list is held
 * by reference, and setData swaps it and refreshes the grid. getCount includes null entries, so
 * the add cell counts as a cell.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.briravio.hanshan.R;
import com.briravio.hanshan.imageLoader.GlideLoader;

import java.util.List;

/**
 * 已选图片的网格；值为 null 的一项是"添加图片"按钮
 */
public class GridImageAdapter extends BaseAdapter {
    private final Context mContext;
    private List<Uri> mData;

    public GridImageAdapter(Context context, List<Uri> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Stores the new reference without copying; a null list would make getCount throw.
     */
    public void setData(List<Uri> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false);
        }
        ImageView iv = convertView.findViewById(R.id.iv_grid_image);
        Uri uri = mData.get(position);
        // Both branches set the image, because a recycled cell would otherwise keep the previous
        // picture.
        if (uri == null) {
            iv.setImageResource(R.mipmap.ic_paike_add);
        } else {
            GlideLoader.load(uri, R.mipmap.img_circe_nothume, iv);
        }
        return convertView;
    }
}
