/*
 * Callback contract letting a list report which item position was clicked.
 */
package com.briravio.hanshan.callback;

/**
 * 接口回调, item点击监听
 */

public interface OnItemClickListener {

    void onItemClick(int position);

}
