/*
 * Base for the paged grid's items. It holds the list and the item layout id, and for each call
 * getView inflates a fresh view, wraps it in a ViewHolder and passes it with the item to the
 * subclass's bindViews.
 */
package com.briravio.hanshan.horizontalpagegridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 分页网格的数据适配器：每个条目用 layoutId 填充，再交给 bindViews 绑定
 */
public abstract class HorizontalPageAdapter {
    private Context mContext;
    private List<?> mList;
    private int layoutId;

    public HorizontalPageAdapter(Context context, List<?> list, int layoutId) {
        this.mContext = context;
        this.mList = list;
        this.layoutId = layoutId;
    }

    public int getCount() {
        // A null list counts as zero items, which gives the grid zero pages.
        return mList == null ? 0 : mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public View getView(int position, ViewGroup parent) {
        // Inflated against parent for its layout params but not attached; the grid adds it to its
        // row with its own params.
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        bindViews(new ViewHolder(view), getItem(position), position);
        return view;
    }

    public abstract void bindViews(ViewHolder viewHolder, Object item, int position);
}
