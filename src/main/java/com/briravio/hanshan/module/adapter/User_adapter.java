/*
 * Shows each item's name in the `tv_item_user` text view. The layout is chosen by the caller
 * through the constructor, so it must contain that id.
 */
package com.briravio.hanshan.module.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.User_item_info;

import java.util.List;

public class User_adapter extends BaseQuickAdapter<User_item_info, BaseViewHolder> {
    public User_adapter( int layoutResId, @Nullable List data) {
        super( layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, User_item_info item) {
        helper.setText(R.id.tv_item_user,item.getName());
    }
}
