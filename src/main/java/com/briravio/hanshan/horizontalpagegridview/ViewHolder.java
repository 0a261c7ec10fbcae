/*
 * Wraps one grid item view; each setter looks the child up by id on every call and returns this,
 * so calls can be chained.
 */
package com.briravio.hanshan.horizontalpagegridview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 分页网格中一个条目的 View，链式设置文字和网络图片
 */
public class ViewHolder {
    private View mItemView;

    public ViewHolder(View itemView) {
        this.mItemView = itemView;
    }

    public View getItemView() {
        return mItemView;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView textView = mItemView.findViewById(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setImageUrl(int viewId, String url) {
        ImageView imageView = mItemView.findViewById(viewId);
        // A new ImageLoader is created for every call.
        new ImageLoader().LoadImageByAsyncTask(imageView, url);
        return this;
    }
}
