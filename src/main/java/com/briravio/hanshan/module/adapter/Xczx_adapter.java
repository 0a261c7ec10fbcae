/*
 * Binds an article row into a caller-chosen layout. It fills the thumbnail, title, hit count with
 * a suffix, source and a date formatted from `dateline`.
 */
package com.briravio.hanshan.module.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.Xczx_info;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.GlideUtils;

import java.util.List;

public class Xczx_adapter extends BaseQuickAdapter<Xczx_info.TRslist, BaseViewHolder> {
    public Xczx_adapter(int layoutResId, @Nullable List<Xczx_info.TRslist> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Xczx_info.TRslist item) {
        ImageView imageView = helper.getView(R.id.iv_item_common);
        GlideUtils.loadnormoal(mContext, item.getThumb(), imageView);
        helper.setText(R.id.tv_item_common1,item.getTitle());
        // Concatenation turns a null hits value into the text "null" followed by the suffix.
        helper.setText(R.id.tv_item_common2,item.getHits()+"阅");
        helper.setText(R.id.tv_item_common3,item.getSource());
        // Passes the raw `dateline` to `timeStampDate_year` without parsing it here.
        helper.setText(R.id.tv_item_common4,DateUtils.timeStampDate_year(item.getDateline()));
    }
}
