/*
 * Binds each Hshr_info.TRslist entry to one row of the layout given by the caller, loading its
 * thumb through GlideUtils.loadnormoal and setting its title.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.Hshr_info;
import com.briravio.hanshan.utils.GlideUtils;

import java.util.List;

public class Hshr_adapter extends BaseQuickAdapter<Hshr_info.TRslist, BaseViewHolder> {

    private Context context;

    /**
     * The caller's layout must contain iv_item_hshr and tv_item_hshr_title, since convert looks
     * both up by id.
     */
    public Hshr_adapter(int layoutResId, @Nullable List<Hshr_info.TRslist> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hshr_info.TRslist item) {

        ImageView iv_hshr = helper.getView(R.id.iv_item_hshr);
        GlideUtils.loadnormoal(mContext, item.getThumb(), iv_hshr);
        helper.setText(R.id.tv_item_hshr_title, item.getTitle());

    }

}
