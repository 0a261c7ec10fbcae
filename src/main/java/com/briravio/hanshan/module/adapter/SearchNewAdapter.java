/*
 * Renders search results as news rows. Each row uses one of four layouts chosen by the entity's
 * item type, and the bound data is the entity's `NewsBean`. A row tap records the news through
 * `DbUtil.insertNews` and then opens it with `showDetails`. `showDetails` picks a web page, a
 * video player or an article screen from the bean's fields.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.activity.NewsDetailsActivity3;
import com.briravio.hanshan.module.activity.PlayVideoActivity;
import com.briravio.hanshan.module.activity.WebviewActivity2;
import com.briravio.hanshan.module.entity.HomeNewsEntity;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.DbUtil;
import com.briravio.hanshan.utils.GlideUtils;

import java.util.List;

public class SearchNewAdapter extends BaseMultiItemQuickAdapter<HomeNewsEntity, BaseViewHolder> {
    private Context context;
    /**
     * Created once in the constructor and shared by every row's click listener.
     */
    DbUtil dbUtil;

    public SearchNewAdapter(Context context, List<HomeNewsEntity> data) {
        super(data);
        this.context = context;
        // Item type codes: 6 is multi-image, 5 is one image, 4 is video and 7 is text only. These
        // codes must match the values `HomeNewsEntity.getItemType` returns. The `switch` in
        // `convert` uses the same codes.
        addItemType(6, R.layout.home_news_images_item);
        addItemType(5, R.layout.home_news_one_image_item);
        addItemType(4, R.layout.home_news_video_item);
        addItemType(7, R.layout.home_news_normal_item);
        dbUtil = new DbUtil(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewsEntity item) {
        // A type outside 4 to 7 matches no case, so nothing is bound for it.
        switch (item.getItemType()) {
            case 4:
                final NewsBean videoNews = item.getNews();
                ImageView imageView = helper.getView(R.id.iv_thumb);

                helper.setText(R.id.tv_title, Html.fromHtml(videoNews.getTitle()));
                helper.setText(R.id.tv_from, videoNews.getSource());
                helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), videoNews.getHits()));
                helper.setGone(R.id.tv_hits, false);
                // The time is left untouched when the dateline is empty. Otherwise the value is
                // seconds, scaled to milliseconds. A non-numeric value makes `Long.parseLong`
                // throw.
                if (!TextUtils.isEmpty(videoNews.getDateline()))
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(videoNews.getDateline()) * 1000));
                GlideUtils.load(videoNews.getThumb(), imageView);
                // The news is inserted before navigation, so the record is made even if the screen
                // that opens fails later.
                helper.itemView.setOnClickListener(v -> {
                    dbUtil.insertNews(videoNews);
                    showDetails(videoNews);
                });
                helper.setVisible(R.id.space_horizontal, helper.getAdapterPosition() < getData().size());
                break;
            case 5:
                final NewsBean oneImageNews = item.getNews();

                helper.setText(R.id.tv_title, Html.fromHtml(oneImageNews.getTitle()));
                helper.setText(R.id.tv_from, oneImageNews.getSource());
                helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), oneImageNews.getHits()));
                helper.setGone(R.id.tv_hits, false);
                if (!TextUtils.isEmpty(oneImageNews.getDateline()))
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(oneImageNews.getDateline()) * 1000));


                ImageView ivThumb = helper.getView(R.id.iv_thumb);
                GlideUtils.load(oneImageNews.getThumb(), ivThumb);

                helper.itemView.setOnClickListener(v -> {
                    dbUtil.insertNews(oneImageNews);
                    showDetails(oneImageNews);
                });
                helper.setVisible(R.id.space_horizontal, helper.getAdapterPosition() < getData().size());
                break;
            case 7:
                final NewsBean newBean = item.getNews();

                helper.setText(R.id.tv_title, Html.fromHtml(newBean.getTitle()));
                helper.setText(R.id.tv_from, newBean.getSource());
                helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), newBean.getHits()));
                helper.setGone(R.id.tv_hits, false);
                if (!TextUtils.isEmpty(newBean.getDateline()))
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(newBean.getDateline()) * 1000));
                // Captured at bind time for the spacer check; the click reads the row's position
                // when it fires.
                final int position = helper.getAdapterPosition();
                helper.itemView.setOnClickListener(view -> {
                    dbUtil.insertNews(newBean);
                    // Rebinds this row after the insert, using its position at click time, so
                    // anything the layout derives from stored state can refresh.
                    notifyItemChanged(helper.getAdapterPosition());
                    showDetails(newBean);
                });
                helper.setVisible(R.id.space_horizontal, position < getData().size());
                break;
            case 6:
                final NewsBean imagesNews = item.getNews();

                helper.setText(R.id.tv_title, Html.fromHtml(imagesNews.getTitle()));
                helper.setText(R.id.tv_from, imagesNews.getSource());
                helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), imagesNews.getHits()));
                helper.setGone(R.id.tv_hits, false);
                if (!TextUtils.isEmpty(imagesNews.getDateline()))
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(imagesNews.getDateline()) * 1000));
                ImageView iv01 = helper.getView(R.id.iv_01);
                ImageView iv02 = helper.getView(R.id.iv_02);
                ImageView iv03 = helper.getView(R.id.iv_03);
                View spaceLeft = helper.getView(R.id.space_left);
                View spaceRight = helper.getView(R.id.space_right);
                List<String> pictures = imagesNews.getPictures();
                // Three or more pictures fill all three slots. Exactly two hide the third image
                // and the right spacer. Null or fewer than two show the first picture (or the
                // default) and a default image, so a recycled holder keeps nothing of its last row.
                if (pictures == null || pictures.size() < 2) {
                    GlideUtils.load(pictures == null || pictures.isEmpty() ? "" : pictures.get(0), iv01);
                    GlideUtils.load("", iv02);
                    iv03.setVisibility(View.GONE);
                    spaceRight.setVisibility(View.GONE);
                }
                if (pictures != null) {
                    if (pictures.size() >= 3) {
                        GlideUtils.load(pictures.get(0), iv01);
                        GlideUtils.load(pictures.get(1), iv02);
                        GlideUtils.load(pictures.get(2), iv03);
                        iv03.setVisibility(View.VISIBLE);
                        spaceRight.setVisibility(View.VISIBLE);
                    } else if (pictures.size() == 2) {
                        GlideUtils.load(pictures.get(0), iv01);
                        GlideUtils.load(pictures.get(1), iv02);
                        iv03.setVisibility(View.GONE);
                        spaceRight.setVisibility(View.GONE);
                    }
                }
                helper.itemView.setOnClickListener(v -> {
                    dbUtil.insertNews(imagesNews);
                    showDetails(imagesNews);
                });
                helper.setVisible(R.id.space_horizontal, helper.getAdapterPosition() < getData().size());
                break;
        }
    }

    /**
     * A non-empty `linkerapp` opens `WebviewActivity2` with the title and that URL. Otherwise an
     * empty `video` opens the article screen, and a non-empty one opens the video player. For
     * example, a bean with no link and a video URL goes to `PlayVideoActivity`.
     */
    private void showDetails(NewsBean newsBean) {
        if (TextUtils.isEmpty(newsBean.getLinkerapp())) {
            if (TextUtils.isEmpty(newsBean.getVideo()))
                NewsDetailsActivity3.actionStar(mContext, newsBean);
            else
                PlayVideoActivity.actionStar(mContext, newsBean);
        } else {
            mContext.startActivity(new Intent(mContext, WebviewActivity2.class).putExtra("title", newsBean.getTitle()).putExtra("url", newsBean.getLinkerapp()));
        }
    }
}
