/*
 * Binds each NewsBean into a common news row: a rounded thumbnail, the title, the hit count, the
 * source, and the date formatted by DateUtils.
 */
package com.briravio.hanshan.module.adapter;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.GlideUtils;

import java.util.List;

public class News_adapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public News_adapter(int layoutResId, @Nullable List<NewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        ImageView imageView=helper.getView(R.id.iv_item_common);
        GlideUtils.loadround(mContext,item.getThumb(),imageView);
        // Only the &quot; entity is turned back into a double quote; other entities stay as they
        // are. A null title throws here.
        helper.setText(R.id.tv_item_common1,item.getTitle().replace("&quot;","\""));
        // The hit count is turned into text by string concatenation with a fixed suffix, so a
        // count of 12 shows as "12阅".
        helper.setText(R.id.tv_item_common2,item.getHits()+"阅");
        helper.setText(R.id.tv_item_common3,item.getSource());
        // The dateline goes through the same year-date formatter as the home screen's news rows.
        helper.setText(R.id.tv_item_common4,DateUtils.timeStampDate_year(item.getDateline()));
    }
}
