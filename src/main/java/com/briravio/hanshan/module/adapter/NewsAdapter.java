/*
 * Shows news entities in two row types: 0 is a looping banner of highlighted items, and 1 is a
 * single news entry. A banner row builds a new BannerAdapter from the entity's hd_list on every
 * bind and opens WebviewActivity2 for banners that have a url. A news row colours its title by
 * whether DbUtil.find reports the id in "news_history". Clicking the row calls insertNews, rebinds
 * the row and opens the news url in the same web view.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.activity.WebviewActivity2;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.module.entity.NewsEntity;
import com.briravio.hanshan.module.entity.NewsTop;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.DbUtil;
import com.briravio.hanshan.utils.GlideUtils;
import com.briravio.hanshan.view.LoopPagerAdapter;
import com.briravio.hanshan.view.RollPagerView;

import java.util.List;

public class NewsAdapter extends BaseMultiItemQuickAdapter<NewsEntity, BaseViewHolder> {
    /**
     * Built in the constructor and used both for the read lookup and for recording clicks.
     */
    DbUtil dbUtil;

    public NewsAdapter(Context context, @Nullable List<NewsEntity> data) {
        super(data);
        addItemType(0, R.layout.banner_layout);
        addItemType(1, R.layout.item_listview_common);
        dbUtil = new DbUtil(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        switch (item.getItemType()) {
            case 0://banner
                List<NewsTop.THd_list> banners = item.getHd_list();
                RollPagerView rollPagerView = helper.getView(R.id.banner);
                rollPagerView.setFocusableInTouchMode(false);
                rollPagerView.requestFocus();
                // Each bind creates a fresh BannerAdapter over the current hd_list and attaches it
                // to the pager.
                BannerAdapter bannerAdapter = new BannerAdapter(mContext, banners, rollPagerView);
                rollPagerView.setparentTouch((ViewGroup) helper.itemView.getRootView());
                rollPagerView.setAdapter(bannerAdapter);
                rollPagerView.setAnimationDurtion(2000);
                rollPagerView.setHintPadding(0, 0, 0, 20);
                rollPagerView.setOnItemClickListener(position -> {
                    // A banner with a null or empty url ignores the click.
                    if(banners.get(position).getUrl()!=null && !banners.get(position).getUrl().equals("")){
                        mContext.startActivity(new Intent(mContext, WebviewActivity2.class).
                                putExtra("url", banners.get(position).getUrl()).putExtra("img", banners.get(position).getThumb()).putExtra("title", banners.get(position).getTitle()));
                    }
                });

                break;
            case 1:
                NewsBean news = item.getNewBean();
                ImageView imageView = helper.getView(R.id.iv_item_common);
                GlideUtils.load(news.getThumb(), imageView);
                // No else branch here, so an empty dateline leaves whatever time text a recycled
                // holder last showed.
                if (!TextUtils.isEmpty(news.getDateline())) {
                    helper.setText(R.id.tv_item_common4, DateUtils.getInterval(Long.parseLong(news.getDateline()) * 1000));
                }
                // Read titles use black_b2 and unread ones black_3. The notifyItemChanged in the
                // click handler makes the row rebind, so this lookup runs again.
                Boolean isRead = dbUtil.find(news.getId(), "news_history");
                helper.setTextColor(R.id.tv_item_common1, ContextCompat.getColor(mContext, isRead ? R.color.black_b2 : R.color.black_3));
                // Only &quot; is decoded. Other entities appear literally.
                helper.setText(R.id.tv_item_common1, news.getTitle().replace("&quot;", "\""));
                // The count is shown with 阅 appended literally, so 120 hits shows as "120阅".
                helper.setText(R.id.tv_item_common2, news.getHits() + "阅");
                helper.setGone(R.id.tv_item_common2, false);
                helper.setText(R.id.tv_item_common3, news.getSource());

                // Captured at bind time. If rows move before the click, notifyItemChanged targets
                // this earlier position.
                int position = helper.getAdapterPosition();
                helper.itemView.setOnClickListener(v -> {
                    dbUtil.insertNews(news);
                    notifyItemChanged(position);
                    mContext.startActivity(new Intent(mContext, WebviewActivity2.class).
                            putExtra("url", news.getUrl()).putExtra("img", news.getThumb()).putExtra("title", news.getTitle()));
                });
                break;

        }
    }


    /**
     * Supplies the looping pager with one inflated view per banner. getView indexes the list
     * directly by the position it is given, and getRealCount reports how many banners exist.
     */
    public class BannerAdapter extends LoopPagerAdapter {
        private Context context;
        private List<NewsTop.THd_list> list;

        public BannerAdapter(Context context, List<NewsTop.THd_list> list, RollPagerView viewPager) {
            super(viewPager);
            this.context = context;
            this.list = list;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Inflated without a parent, so the root's layout_ attributes are not applied.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.banner_detial, null);
            ImageView iv = view.findViewById(R.id.iv_item_banner);
            TextView tv = view.findViewById(R.id.tv_item_banner);
            GlideUtils.loadnormoal(context, list.get(position).getThumb(), iv);
            tv.setText(list.get(position).getTitle());
            return view;
        }

        @Override
        public int getRealCount() {
            // An empty hd_list gives 0, and a null list makes this throw.
            return list.size();
        }
    }
}
