/*
 * Binds each item's thumbnail, title and formatted date into a caller-chosen layout. That layout
 * must contain the `iv_item_wmsj` and `tv_item_wmsj_*` views.
 */
package com.briravio.hanshan.module.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.Wmsj_info;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.GlideUtils;

import java.util.List;

public class Wmsj_adapter extends BaseQuickAdapter<Wmsj_info.Trslist, BaseViewHolder> {
    public Wmsj_adapter(int layoutResId, @Nullable List<Wmsj_info.Trslist> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Wmsj_info.Trslist item) {
        ImageView imageView = helper.getView(R.id.iv_item_wmsj);
         // Uses `loadspecial` rather than the plain loader. Its behavior is defined in
         // `GlideUtils`.
         GlideUtils.loadspecial(mContext,item.getThumb(),imageView);
        TextView title = helper.getView(R.id.tv_item_wmsj_title);
        TextView time = helper.getView(R.id.tv_item_wmsj_time);
        title.setText(item.getTitle());
        // The raw `dateline` value goes to `timeStampDate_year` unparsed, so its format rules live
        // there.
        time.setText(DateUtils.timeStampDate_year(item.getDateline()));
    }
}
