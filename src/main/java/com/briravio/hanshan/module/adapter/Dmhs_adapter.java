/*
 * Fills each row with a thumbnail, a title and a date from DateUtils.timeStampDate_year. The
 * caller supplies the layout, which must contain iv_item_dmhs, tv_item_dmhs_title and
 * tv_item_dmhs_time.
 */
package com.briravio.hanshan.module.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.Dmhs_info;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.GlideUtils;

import java.util.List;

public class Dmhs_adapter extends BaseQuickAdapter<Dmhs_info.TRslist, BaseViewHolder> {
    public Dmhs_adapter(int layoutResId, @Nullable List<Dmhs_info.TRslist> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Dmhs_info.TRslist item) {
        ImageView iv = helper.getView(R.id.iv_item_dmhs);
        // The image goes through GlideUtils.loadnormoal with the adapter's own mContext, so no
        // context is passed to this constructor.
        GlideUtils.loadnormoal(mContext,item.getThumb(),iv);

        TextView title = helper.getView(R.id.tv_item_dmhs_title);
        TextView time = helper.getView(R.id.tv_item_dmhs_time);
        title.setText(item.getTitle());
        time.setText(DateUtils.timeStampDate_year(item.getDateline()));
    }
}
