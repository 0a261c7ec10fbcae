/*
 * Callback carrying only the adapter position of the tapped RecyclerView item.
 */
package com.briravio.hanshan.listener;

/**
 * recycleView点击事件
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
