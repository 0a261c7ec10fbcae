/*
 * Binds a news item into the video-news row layout. It shows the HTML-rendered title, source, a
 * relative time and a thumbnail. The `context` argument is not used; the library's `mContext`
 * supplies resources.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.GlideUtils;

import java.util.List;

public class RecommendVideoAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public RecommendVideoAdapter(Context context, @Nullable List<NewsBean> data) {
        super(R.layout.home_news_video_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        ImageView imageView = helper.getView(R.id.iv_thumb);

        helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle()));
        helper.setText(R.id.tv_from, item.getSource());
        helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), item.getHits()));
        // The hits text is formatted but the view is then hidden, so the count never shows.
        helper.setGone(R.id.tv_hits, false);
        // An empty dateline leaves the time text unchanged. Otherwise seconds are converted to
        // milliseconds.
        if (!TextUtils.isEmpty(item.getDateline()))
            helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(item.getDateline()) * 1000));

        GlideUtils.load(item.getThumb(), imageView);
        // Compares the holder's adapter position with the data count. With no header rows, every
        // data row's position is below that count, so the spacer shows.
        helper.setVisible(R.id.space_horizontal, helper.getAdapterPosition() < getData().size());

    }
}
