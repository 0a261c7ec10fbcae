/*
 * Binds a mixed home feed to list rows, picking each row's layout from the entry's item type and
 * filling it in convert. Type 1 is a paged grid of columns whose taps open a web page, a radio
 * screen, a TV live screen or a common list, chosen by the column's marker. Type 3 is an
 * auto-playing ad banner whose taps either post tab-switch events or open a link. The other types
 * show one news item, and a tap goes through showDetails. For types 4 to 7 the item is first saved
 * through the DbUtil made in the constructor. ColumnAdapter, the inner class, feeds the column
 * grid.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briravio.hanshan.R;
import com.briravio.hanshan.horizontalpagegridview.HorizontalPageAdapter;
import com.briravio.hanshan.horizontalpagegridview.TouchHorizontalPageGridView;
import com.briravio.hanshan.horizontalpagegridview.ViewHolder;
import com.briravio.hanshan.module.activity.Activity_radio;
import com.briravio.hanshan.module.activity.CommonListActivity;
import com.briravio.hanshan.module.activity.NewsDetailsActivity3;
import com.briravio.hanshan.module.activity.PlayVideoActivity;
import com.briravio.hanshan.module.activity.TvLiveActivity;
import com.briravio.hanshan.module.activity.WebviewActivity2;
import com.briravio.hanshan.module.entity.HomeNewsEntity;
import com.briravio.hanshan.module.entity.HomeNewsPagerResult;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.permissions.PermissionListener;
import com.briravio.hanshan.permissions.PermissionsUtil;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.DbUtil;
import com.briravio.hanshan.utils.GlideImageLoader;
import com.briravio.hanshan.utils.GlideUtils;
import com.briravio.hanshan.view.CirclePageIndicator;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each type number passed to addItemType must match a value returned by HomeNewsEntity.getItemType
 * for that row to get its layout.
 */
public class HomeNewAdapter extends BaseMultiItemQuickAdapter<HomeNewsEntity, BaseViewHolder> {

    /**
     * Kept for string lookup in the type 2 case and for the permission request. The other cases
     * use the base class's mContext.
     */
    private Context context;
    /**
     * Made once per adapter; insertNews is called on taps of types 4 to 7, not on type 2 or on
     * columns.
     */
    DbUtil dbUtil;
    /**
     * Column markers whose taps open the column's own link in WebviewActivity2. The listener
     * checks these before the radio and TV markers, with exact string matches.
     */
    private List<String> outLinkTypes = new ArrayList<>(Arrays.asList("hanshanfabu", "zhengwuzhongxin", "zhengfuwangzhan"));

    /**
     * Registers one layout per type number. The pairing is by number, so the order of the
     * addItemType calls does not matter.
     */
    public HomeNewAdapter(Context context, List<HomeNewsEntity> data) {

        super(data);
        this.context = context;
        addItemType(1, R.layout.lanmu_layout);//栏目
        addItemType(2, R.layout.home_news_stick_item);//标题1+3图
        addItemType(3, R.layout.ad_layout);//广告
        addItemType(6, R.layout.home_news_images_item);//图片新闻
        addItemType(5, R.layout.home_news_one_image_item);//单图新闻
        addItemType(4, R.layout.home_news_video_item);//视频
        addItemType(7, R.layout.home_news_normal_item);//普通新闻

        dbUtil = new DbUtil(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewsEntity item) {
        int type = item.getItemType();
        switch (type) {
            case 1://栏目
                TouchHorizontalPageGridView pageGridView = helper.getView(R.id.page_grid_view);//自定义的GridView
                CirclePageIndicator indicator = helper.getView(R.id.indicator);
                List<HomeNewsPagerResult.IndexProjectListBean> lanmulist = item.getColumns();
                // A new grid adapter is made on every bind from the entry's current column list.
                ColumnAdapter adapter = new ColumnAdapter(mContext, lanmulist);
                // Five columns and at most five entries per page means each page is one row.
                // Twelve columns, for example, give pages of 5, 5 and 2.
                pageGridView.setNumColumns(5).setPageSize(5);//该方法供使用，设置每页最多展示的条数，即一行最多展示多少内容，一页最多展示多少条目
                pageGridView.setAdapter(adapter);
                // The indicator shows only when the columns need more than one page: with 5
                // columns it is hidden, with 6 it shows. A null list also hides it.
                indicator.setVisibility(lanmulist==null||lanmulist.size() <= 5 ? View.GONE : View.VISIBLE);
                indicator.setViewPager(pageGridView.getViewPager());//设置底部小点监听 并且操作viewpager的指定位置的事件

                // The index is the tapped position in lanmulist, the list captured from this bind.
                // The marker is checked in this order: out-link types, radio, TV, then everything
                // else.
                pageGridView.setListener((obj, index) -> {
                    if (outLinkTypes.contains(lanmulist.get(index).getProjectmarker())) {
                        // An out-link column with an empty link does nothing on tap.
                        if (!TextUtils.isEmpty(lanmulist.get(index).getLinks())) {
                            mContext.startActivity(new Intent(mContext, WebviewActivity2.class)
                                    .putExtra("title", lanmulist.get(index).getTitle())
                                    .putExtra("url", lanmulist.get(index).getLinks())
                                    .putExtra("isCanShare", false));
                        }
                    } else if (lanmulist.get(index).getProjectmarker().equals("guangbopingl")) {
                        // The radio screen opens only after both audio permissions are granted;
                        // denial leaves the user where they are.
                        PermissionsUtil.requestPermission(context, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                mContext.startActivity(new Intent(mContext, Activity_radio.class)
                                        .putExtra("title", lanmulist.get(index).getTitle())
                                        .putExtra("url", lanmulist.get(index).getLinks()));
                            }
                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                            }
                        },new String[]{ "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS"});

                    } else if (lanmulist.get(index).getProjectmarker().equals("dianshipindao")) {
                        mContext.startActivity(new Intent(mContext, TvLiveActivity.class)
                                .putExtra("title", lanmulist.get(index).getTitle())
                                .putExtra("url", lanmulist.get(index).getLinks()));
                    } else {
                        // Any marker not matched above lands here, with "ishow" set to "no" so the
                        // list screen hides its scan entry.
                        mContext.startActivity(new Intent(mContext, CommonListActivity.class)
                                .putExtra("ishow", "no")//不显示扫一扫
                                .putExtra("title", lanmulist.get(index).getTitle())
                                .putExtra("url", lanmulist.get(index).getLinks()));
                    }
                });
                break;
            case 2://标题+3图
                NewsBean stickBean = item.getStick();
                helper.setText(R.id.tv_title, Html.fromHtml(stickBean.getTitle()));
                helper.setText(R.id.tv_from, stickBean.getSource());
                // The hit text is still filled in, although the next line hides the view.
                helper.setText(R.id.tv_hits, String.format(context.getString(R.string.hits), stickBean.getHits()));
                helper.setGone(R.id.tv_hits, false);
                helper.setVisible(R.id.iv_play, !TextUtils.isEmpty(stickBean.getVideo()));//有视频时显示播放图标
                if (!TextUtils.isEmpty(stickBean.getDateline())) {
                    // The dateline is read as seconds and multiplied by 1000 to get milliseconds,
                    // so "1600000000" becomes 1600000000000 before DateUtils.getInterval. When the
                    // dateline is empty, tv_time is not set.
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(stickBean.getDateline()) * 1000L));
                }
                ImageView ivView = helper.getView(R.id.iv_thumb);
                GlideUtils.load(stickBean.getThumb(), ivView);
                // A type 2 tap goes straight to showDetails without saving the item through
                // dbUtil.
                helper.itemView.setOnClickListener(v -> {
                    showDetails(stickBean);
                });
                // The spacer shows when the adapter position is below the data size. With 10
                // items, position 9 shows it and position 10 hides it.
                helper.setVisible(R.id.space_horizontal, !(helper.getAdapterPosition() >= getData().size()));
                break;
            case 3://广告
                List<HomeNewsPagerResult.AppadsindexBean> appadsindexs = item.getAds();
                Banner banner2 = helper.getView(R.id.banner_ad2);
                banner2.setFocusableInTouchMode(false);
                banner2.requestFocus();
                // The thumbs are added in list order, so banner position p indexes appadsindexs
                // directly in the click listener.
                List<String> urls = new ArrayList<>();
                for (HomeNewsPagerResult.AppadsindexBean adBean : appadsindexs) {
                    urls.add(adBean.getThumb());
                }
                banner2.setBannerStyle(BannerConfig.NOT_INDICATOR);
                banner2.setImageLoader(new GlideImageLoader());
                banner2.setImages(urls);
                banner2.setBannerAnimation(Transformer.Default);
                banner2.isAutoPlay(true);
                // Each slide stays for 3500 ms before auto-play moves on.
                banner2.setDelayTime(3500);
                banner2.setIndicatorGravity(BannerConfig.CENTER);
                // The style, loader, images, animation and timing are all set before start, which
                // runs the banner with them.
                banner2.start();
                banner2.setOnBannerListener(p -> {

                    // With an action of "community", the listener posts tab 4 on switch_tab and
                    // then, 1000 ms later, posts jumpproject on life_switch_tab. Any other
                    // non-empty action opens the link even if it is empty. With no action, only a
                    // non-empty link opens.
                    String action = appadsindexs.get(p).getAction();       //如果为空，就跳转到webAcitivity，如果不为空，就跳转到对应的地方
                    String jumpproject = appadsindexs.get(p).getJumpproject();
                    String link = appadsindexs.get(p).getLink();
                    if (!TextUtils.isEmpty(action)) {
                        if (action.equals("community")) {
                            LiveEventBus.get("switch_tab").post(4);
                            LiveEventBus.get("life_switch_tab").postDelay(jumpproject, 1000);
                        }else {
                            mContext.startActivity(new Intent(mContext, WebviewActivity2.class)
                                    .putExtra("title", appadsindexs.get(p).getTitle())
                                    .putExtra("url", appadsindexs.get(p).getLink()));
                        }
                    } else {
                        if (!TextUtils.isEmpty(appadsindexs.get(p).getLink())){
                            mContext.startActivity(new Intent(mContext, WebviewActivity2.class)
                                    .putExtra("title", appadsindexs.get(p).getTitle())
                                    .putExtra("url", appadsindexs.get(p).getLink()));
                        }
                    }
                });

                break;
            case 4://视频新闻
                // Types 4, 5 and 6 differ only in their image views. Each saves the item through
                // dbUtil before showDetails on tap.
                NewsBean videoNews = item.getNews();
                ImageView imageView = helper.getView(R.id.iv_thumb);
                helper.setText(R.id.tv_title, Html.fromHtml(videoNews.getTitle()));
                helper.setText(R.id.tv_from, videoNews.getSource());
                helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), videoNews.getHits()));
                helper.setGone(R.id.tv_hits, false);//隐藏点击量
                if (!TextUtils.isEmpty(videoNews.getDateline())) {
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(videoNews.getDateline()) * 1000L));
                }
                GlideUtils.load(videoNews.getThumb(), imageView);
                helper.itemView.setOnClickListener(v -> {
                    dbUtil.insertNews(videoNews);
                    showDetails(videoNews);
                });
                helper.setVisible(R.id.space_horizontal, !(helper.getAdapterPosition() >= getData().size()));
                break;
            case 5://单图新闻
                NewsBean oneImageNews = item.getNews();
                helper.setText(R.id.tv_title, Html.fromHtml(oneImageNews.getTitle()));
                helper.setText(R.id.tv_from, oneImageNews.getSource());
                helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), oneImageNews.getHits()));
                helper.setGone(R.id.tv_hits, false);//隐藏点击量
                if (!TextUtils.isEmpty(oneImageNews.getDateline())) {
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(oneImageNews.getDateline()) * 1000L));
                }
                ImageView ivThumb = helper.getView(R.id.iv_thumb);
                GlideUtils.load(oneImageNews.getThumb(), ivThumb);
                helper.itemView.setOnClickListener(v -> {
                    dbUtil.insertNews(oneImageNews);
                    showDetails(oneImageNews);
                });
                helper.setVisible(R.id.space_horizontal, !(helper.getAdapterPosition() >= getData().size()));
                break;
            case 6://三图新闻
                NewsBean imagesNews = item.getNews();
                helper.setText(R.id.tv_title, Html.fromHtml(imagesNews.getTitle()));
                helper.setText(R.id.tv_from, imagesNews.getSource());
                helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), imagesNews.getHits()));
                helper.setGone(R.id.tv_hits, false);//隐藏点击量
                if (!TextUtils.isEmpty(imagesNews.getDateline())) {
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(imagesNews.getDateline()) * 1000L));
                }
                ImageView iv01 = helper.getView(R.id.iv_01);
                ImageView iv02 = helper.getView(R.id.iv_02);
                ImageView iv03 = helper.getView(R.id.iv_03);
                View spaceLeft = helper.getView(R.id.space_left);
                View spaceRight = helper.getView(R.id.space_right);
                List<String> pictures = imagesNews.getPictures();
                // With one picture or none, the first picture (or the default) and a default image
                // show, so a recycled row keeps nothing of the previous item.
                if (pictures == null || pictures.size() < 2) {
                    GlideUtils.load(pictures == null || pictures.isEmpty() ? "" : pictures.get(0), iv01);
                    GlideUtils.load("", iv02);
                    iv03.setVisibility(View.GONE);
                    spaceRight.setVisibility(View.GONE);
                }
                if (pictures != null) {
                    // With more than three pictures only the first three are shown. Five pictures,
                    // for example, fill iv01 to iv03 from pictures 0 to 2.
                    if (pictures.size() >= 3) {//三图
                        GlideUtils.load(pictures.get(0), iv01);
                        GlideUtils.load(pictures.get(1), iv02);
                        GlideUtils.load(pictures.get(2), iv03);
                        iv03.setVisibility(View.VISIBLE);
                        spaceRight.setVisibility(View.VISIBLE);
                    } else if (pictures.size() == 2) {//双图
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
                helper.setVisible(R.id.space_horizontal, !(helper.getAdapterPosition() >= getData().size()));
                break;
            case 7://普通新闻
                NewsBean newBean = item.getNews();
                helper.setText(R.id.tv_title, Html.fromHtml(newBean.getTitle()));
                helper.setText(R.id.tv_from, newBean.getSource());
                helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), newBean.getHits()));
                helper.setGone(R.id.tv_hits, false);//隐藏点击量
                if (!TextUtils.isEmpty(newBean.getDateline())) {
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(newBean.getDateline()) * 1000L));
                }
                // The position is captured at bind time for the spacer check; the click reads the
                // row's position when it fires.
                int position = helper.getAdapterPosition();
                helper.itemView.setOnClickListener(v -> {
                    dbUtil.insertNews(newBean);
                    // Rebinds this row after the item is saved, using the position it has when the
                    // click fires.
                    notifyItemChanged(helper.getAdapterPosition());
                    showDetails(newBean);
                });
                // Uses the position captured at bind time, so the same rule applies as in the
                // other news types.
                helper.setVisible(R.id.space_horizontal, !(position >= getData().size()));
                break;

        }
    }

    /**
     * linker不为空就跳转到外部连接，否则判断video是否为空，决定打开详情还是视频播放页
     *
     * @param newBean
     */
    private void showDetails(NewsBean newBean) {
        // Shared by types 2 and 4 to 7. The linkerapp check comes first, so an item with both a
        // linkerapp and a video opens the web view.
        if (TextUtils.isEmpty(newBean.getLinkerapp())) {
            if (TextUtils.isEmpty(newBean.getVideo()))
                NewsDetailsActivity3.actionStar(mContext, newBean);
            else PlayVideoActivity.actionStar(mContext, newBean);
        } else {
            mContext.startActivity(new Intent(mContext, WebviewActivity2.class)
                    .putExtra("title", newBean.getTitle())
                    .putExtra("url", newBean.getLinkerapp()));
        }
    }

    /**
     * Grid adapter for the column row, using the lanmu_detial layout for each column. It keeps its
     * own list reference so bindViews can index it by position.
     */
    public class ColumnAdapter extends HorizontalPageAdapter {

        private Context mContext;
        private List<HomeNewsPagerResult.IndexProjectListBean> list;

        public ColumnAdapter(Context context, List<HomeNewsPagerResult.IndexProjectListBean> list) {

            super(context, list, R.layout.lanmu_detial);
            this.mContext = context;
            this.list = list;
        }

        @Override
        public void bindViews(ViewHolder viewHolder, Object item, int position) {
            // The title and thumb are read from list at position rather than from item.
            viewHolder.setText(R.id.tv_item_lanmu, list.get(position).getTitle())
                    .setImageUrl(R.id.iv_item_lanmu, list.get(position).getThumb());
        }
    }

}
