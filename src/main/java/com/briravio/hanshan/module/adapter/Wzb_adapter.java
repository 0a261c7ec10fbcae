/*
 * Binds a live-broadcast entry. It fills the thumbnail, title and location, where an empty
 * location falls back to a fixed place name, and sets a status label and a time line. The status
 * comes from `zbstatus` and from comparing the scheduled time with the current clock.
 */
package com.briravio.hanshan.module.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.Wzb_info;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.GlideUtils;

import java.util.List;

public class Wzb_adapter extends BaseQuickAdapter<Wzb_info.TRslist, BaseViewHolder> {
    public Wzb_adapter(int layoutResId, @Nullable List<Wzb_info.TRslist> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Wzb_info.TRslist item) {
        // Current time in whole seconds, so it can be compared with `zbtime` directly.
        long time = System.currentTimeMillis() / 1000;
        ImageView imageView = helper.getView(R.id.iv_item_wzb);
        GlideUtils.loadnormoal(mContext, item.getThumb(), imageView);
        TextView tv_time = helper.getView(R.id.tv_item_wzb2);
        TextView tv_tips = helper.getView(R.id.tv_item_wzb4);
        helper.setText(R.id.tv_item_wzb1, item.getTitle());
        helper.setText(R.id.tv_item_wzb5, TextUtils.isEmpty(item.getZberth())?"含山县":item.getZberth());

        // Status "1" marks a finished broadcast. Its time line gets an "ended" suffix.
        if (item.getZbstatus()!=null&&item.getZbstatus().equals("1")) {
            tv_tips.setText("直播回顾");
            tv_time.setText(DateUtils.timeStampDate_point(item.getZbtime()) + "直播已结束");
        } else {
            // `zbtime` must be a decimal seconds value within int range, or `parseInt` throws. For
            // example, with now at 1000 and `zbtime` "1500` the label is the upcoming one; with
            // `zbtime` "900" the label says the broadcast is live now.
            tv_tips.setText(time < Integer.parseInt(item.getZbtime()) ? "直播预告" : "正在直播");
            tv_time.setText(DateUtils.timeStampDate_point(item.getZbtime()));
        }
    }
}
