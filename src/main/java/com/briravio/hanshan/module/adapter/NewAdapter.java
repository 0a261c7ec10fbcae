/*
 * Renders a news feed in which each entry's item type picks one of four layouts (7, 6, 5 and 4).
 * Every type fills the same title, source, hit count and relative time fields. A row click stores
 * the news through DbUtil and passes it to showDetails, which chooses a web page, a video player
 * or an article screen from the bean's link and video fields. A type other than these four matches
 * no case, and nothing is bound.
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
import com.briravio.hanshan.module.entity.NewEntity;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.DbUtil;
import com.briravio.hanshan.utils.GlideUtils;

import java.util.List;

public class NewAdapter extends BaseMultiItemQuickAdapter<NewEntity, BaseViewHolder> {
    DbUtil dbUtil;
    /**
     * Stored but not read; binding and navigation use the base class's mContext.
     */
    private Context context;

    public NewAdapter(Context context, List<NewEntity> data) {
        super(data);
        this.context = context;
        // Each value returned by NewEntity.getItemType selects the layout registered for it here.
        addItemType(6, R.layout.home_news_images_item);
        addItemType(5, R.layout.home_news_one_image_item);
        addItemType(4, R.layout.home_news_video_item);
        addItemType(7, R.layout.home_news_normal_item);
        dbUtil = new DbUtil(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewEntity item) {
        switch (item.getItemType()) {
            case 7: {
                NewsBean news = item.getNews();
                // Html.fromHtml turns markup and entities in the title into styled text before
                // display.
                helper.setText(R.id.tv_title, Html.fromHtml(news.getTitle()));
                helper.setText(R.id.tv_from, news.getSource());
                // Fills the R.string.hits format with the hit count; setGone with false keeps
                // tv_hits visible.
                helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), news.getHits()));
                helper.setGone(R.id.tv_hits, false);
                // An empty dateline clears tv_time, so a recycled holder shows no earlier time.
                if (!TextUtils.isEmpty(news.getDateline())) {
                    // dateline is read as seconds and multiplied by 1000 for getInterval, so
                    // "1500" becomes 1500000 ms. A non-numeric dateline makes Long.parseLong
                    // throw.
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(news.getDateline()) * 1000));
                } else {
                    helper.setText(R.id.tv_time, "");
                }
                // The position is captured at bind time for the spacer check. The click redraws
                // the row at its position when it fires.
                int position = helper.getAdapterPosition();
                helper.itemView.setOnClickListener(v -> {
                    dbUtil.insertNews(news);
                    // The position is read again when the click fires. Only type 7 rows are
                    // redrawn after a click.
                    notifyItemChanged(helper.getAdapterPosition());
                    showDetails(news);
                });
                // The spacer hides when the bound position is at or past the data size. With no
                // header, positions run 0..size-1 and the spacer always shows. With one header,
                // the last data row sits at position size, so its spacer is hidden.
                helper.setVisible(R.id.space_horizontal, position>=getData().size()?false:true);
            }
            break;
            case 6: {
                NewsBean news = item.getNews();
                helper.setText(R.id.tv_title, Html.fromHtml(news.getTitle()));
                helper.setText(R.id.tv_from, news.getSource());
                helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), news.getHits()));
                helper.setGone(R.id.tv_hits, false);
                if (!TextUtils.isEmpty(news.getDateline())) {
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(news.getDateline()) * 1000));
                } else {
                    helper.setText(R.id.tv_time, "");
                }

                ImageView iv1 = helper.getView(R.id.iv_01);
                ImageView iv2 = helper.getView(R.id.iv_02);
                ImageView iv3 = helper.getView(R.id.iv_03);
                View spaceLeft = helper.getView(R.id.space_left);
                View spaceRight = helper.getView(R.id.space_right);
                List<String> images = news.getPictures();
                if (images != null) {
                    // With three or more pictures only the first three load, and this branch
                    // re-shows iv3 and the right spacer. With exactly two, both are hidden. With a
                    // null list or fewer than two, the image views keep whatever the holder last
                    // showed.
                    if (images.size() >= 3) {
                        GlideUtils.load(images.get(0), iv1);
                        GlideUtils.load(images.get(1), iv2);
                        GlideUtils.load(images.get(2), iv3);
                        iv3.setVisibility(View.VISIBLE);
                        spaceRight.setVisibility(View.VISIBLE);
                    } else if (images.size() == 2) {
                        GlideUtils.load(images.get(0), iv1);
                        GlideUtils.load(images.get(1), iv2);
                        iv3.setVisibility(View.GONE);
                        spaceRight.setVisibility(View.GONE);
                    }
                }

                // Unlike type 7, this click does not call notifyItemChanged, so the row is not
                // redrawn.
                helper.itemView.setOnClickListener(v -> {
                    dbUtil.insertNews(news);
                    showDetails(news);
                });
                // Same spacer rule as type 7, with the position read here rather than kept in a
                // local.
                helper.setVisible(R.id.space_horizontal, helper.getAdapterPosition()>=getData().size()?false:true);
            }
            break;
            case 5: {
                NewsBean news = item.getNews();
                helper.setText(R.id.tv_title, Html.fromHtml(news.getTitle()));
                helper.setText(R.id.tv_from, news.getSource());
                helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), news.getHits()));
                helper.setGone(R.id.tv_hits, false);
                if (!TextUtils.isEmpty(news.getDateline())) {
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(news.getDateline()) * 1000));
                } else {
                    helper.setText(R.id.tv_time, "");
                }

                ImageView iv = helper.getView(R.id.iv_thumb);
                GlideUtils.load(news.getThumb(), iv);

                helper.itemView.setOnClickListener(v -> {
                    dbUtil.insertNews(news);
                    showDetails(news);
                });
                helper.setVisible(R.id.space_horizontal, helper.getAdapterPosition()>=getData().size()?false:true);
            }
            break;

            case 4: {
                NewsBean news = item.getNews();
                ImageView iv = helper.getView(R.id.iv_thumb);
                helper.setText(R.id.tv_title, Html.fromHtml(news.getTitle()));
                helper.setText(R.id.tv_from, news.getSource());
                helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), news.getHits()));
                helper.setGone(R.id.tv_hits, false);
                if (!TextUtils.isEmpty(news.getDateline())) {
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(news.getDateline()) * 1000));
                } else {
                    helper.setText(R.id.tv_time, "");
                }
                // The video layout loads the thumbnail only; playback is chosen later in
                // showDetails from the video field.
                GlideUtils.load(news.getThumb(), iv);

                helper.itemView.setOnClickListener(v -> {
                    dbUtil.insertNews(news);
                    showDetails(news);
                });
                helper.setVisible(R.id.space_horizontal, helper.getAdapterPosition()>=getData().size()?false:true);
            }
            break;
        }
    }

    /**
     * A non-empty linkerapp wins and opens WebviewActivity2 with it as the url. Otherwise a
     * non-empty video opens PlayVideoActivity, and if both are empty NewsDetailsActivity3 opens.
     * For example, an empty linkerapp with a video set goes to the player.
     */
    private void showDetails(NewsBean news) {
        if (TextUtils.isEmpty(news.getLinkerapp())) {
            if (TextUtils.isEmpty(news.getVideo())) {
                NewsDetailsActivity3.actionStar(mContext, news);
            } else {
                PlayVideoActivity.actionStar(mContext, news);
            }
        } else {
            mContext.startActivity(new Intent(mContext, WebviewActivity2.class).
                    putExtra("title", news.getTitle()).putExtra("url", news.getLinkerapp()));
        }
    }
}
