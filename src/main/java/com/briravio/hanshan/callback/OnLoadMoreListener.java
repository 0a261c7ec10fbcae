/*
 * Callback contract signalling that a list should load more items.
 */
package com.briravio.hanshan.callback;

/**
 * 接口回调, 列表加载更多
 */

public interface OnLoadMoreListener {

    void loadMore();

}
