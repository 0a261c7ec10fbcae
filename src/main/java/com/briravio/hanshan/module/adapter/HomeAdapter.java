/*
 * Builds the home screen's scrolling list from HomeEntity rows of four kinds, picked by each
 * entity's item type: a looping picture carousel, a paged grid of column shortcuts, a single news
 * row, and an auto-playing ad banner. convert fills each row from its entity and wires its taps,
 * which open detail, list, live, radio or web screens through Intents that carry at least a title
 * and a url extra. The two inner adapters feed the carousel and the grid. Tapping the audio column
 * first runs a permission check, and a refusal ends in PermissionDenied, which offers a jump to
 * the app's system settings page.
 */
package com.briravio.hanshan.module.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.horizontalpagegridview.HorizontalPageAdapter;
import com.briravio.hanshan.horizontalpagegridview.HorizontalPageListener;
import com.briravio.hanshan.horizontalpagegridview.TouchHorizontalPageGridView;
import com.briravio.hanshan.horizontalpagegridview.ViewHolder;
import com.briravio.hanshan.module.activity.Activity_dmhs;
import com.briravio.hanshan.module.activity.Activity_hshr;
import com.briravio.hanshan.module.activity.Activity_radio;
import com.briravio.hanshan.module.activity.Activity_wmsj;
import com.briravio.hanshan.module.activity.Activity_wzb;
import com.briravio.hanshan.module.activity.Activity_xczx;
import com.briravio.hanshan.module.activity.EducationSectionActivity;
import com.briravio.hanshan.module.activity.GListActivity;
import com.briravio.hanshan.module.activity.ListActivity;
import com.briravio.hanshan.module.activity.MainListActivity;
import com.briravio.hanshan.module.activity.NewsDetialActivity;
import com.briravio.hanshan.module.activity.SQActivity;
import com.briravio.hanshan.module.activity.VideoLiveActivity;
import com.briravio.hanshan.module.activity.WebviewActivity;
import com.briravio.hanshan.module.activity.YLTXActivity;
import com.briravio.hanshan.module.entity.HomeBean;
import com.briravio.hanshan.module.entity.HomeEntity;
import com.briravio.hanshan.permissions.PerUtils;
import com.briravio.hanshan.permissions.PerimissionsCallback;
import com.briravio.hanshan.permissions.PermissionEnum;
import com.briravio.hanshan.permissions.PermissionManager;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.GlideImageLoader;
import com.briravio.hanshan.utils.GlideUtils;
import com.briravio.hanshan.view.CirclePageIndicator;
import com.briravio.hanshan.view.LoopPagerAdapter;
import com.briravio.hanshan.view.RollPagerView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type adapter whose row kind comes from HomeEntity.getItemType(); the type codes registered
 * in the constructor are the same numbers the switch in convert branches on.
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeEntity, BaseViewHolder> {

    /**
     * The context argument is not kept; every branch below uses the base adapter's mContext
     * instead.
     */
    public HomeAdapter(Context context, List<HomeEntity> data) {
        super(data);

        // Each code from 0 to 3 gets one row layout, so adding a row kind means registering a
        // layout here and adding a matching case in convert; a type with no case reaches default
        // and binds nothing.
        addItemType(0, R.layout.banner_layout);
        addItemType(1, R.layout.lanmu_layout);
        addItemType(2, R.layout.xwyl_detial);
        addItemType(3, R.layout.ad_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity item) {
        // convert runs on every bind, including rebinds of recycled rows, so each branch builds a
        // new adapter or listener from the current entity rather than reusing the previous one.
        switch (item.getItemType()) {
            case 0:
                // Kept final because the click listener below captures it and reads the tapped
                // entry from it long after convert returns.
                final List<HomeBean.ModuleArrayBean> bannerlist = item.getBannerlist();
                RollPagerView rollPagerView = helper.getView(R.id.banner);
                rollPagerView.setFocusableInTouchMode(false);
                rollPagerView.requestFocus();
                BannerAdapter bannerAdapter = new BannerAdapter(mContext, bannerlist, rollPagerView);
                rollPagerView.setparentTouch((ViewGroup) helper.itemView.getRootView());
                rollPagerView.setAdapter(bannerAdapter);
                rollPagerView.setAnimationDurtion(2000);
                rollPagerView.setHintPadding(0, 0, 0, 20);
                rollPagerView.setOnItemClickListener(new com.briravio.hanshan.callback.OnItemClickListener() {
                    @Override
                    public void onItemClick(final int position) {
                        // A null or empty url makes the tap do nothing; otherwise the news detail
                        // screen receives that entry's url, thumbnail and title.
                        String url = bannerlist.get(position).getUrl();
                        if (url == null || url.equals("")) {
                            return;
                        } else {
                            mContext.startActivity(new Intent(mContext, NewsDetialActivity.class)
                                    .putExtra("url", bannerlist.get(position).getUrl())
                                    .putExtra("img", bannerlist.get(position).getThumb())
                                    .putExtra("title", bannerlist.get(position).getTitle()));
                        }
                    }
                });
                break;
            case 1:
                TouchHorizontalPageGridView pageGridView = helper.getView(R.id.page_grid_view);
                CirclePageIndicator indicator = helper.getView(R.id.indicator);
                // Captured by the grid listener, which looks up the tapped column by position in
                // this same list.
                final List<HomeBean.AdTopListNewsBean> lanmulist = item.getLanmulist();
                // The grid adapter and this listener share one list, so a cell shown at a position
                // and the column acted on at that position are the same entry.
                ColumnAdapter adapter = new ColumnAdapter(mContext, lanmulist);
                pageGridView.setNumColumns(5).setPageSize(5);
                pageGridView.setAdapter(adapter);
                // Binding the indicator to the grid's inner ViewPager makes its dots follow the
                // grid's page swipes.
                indicator.setViewPager(pageGridView.getViewPager());
                // Columns are dispatched by exact title text, tested in order so the first match
                // wins; one test reads getProjectids() instead and is only reached after the first
                // three title tests miss, and a null title or a null projectids at that test
                // throws.
                pageGridView.setListener(new HorizontalPageListener() {
                    @Override
                    public void onItemClickListener(Object item, int position) {
                        //点击事件
                        if (lanmulist.get(position).getTitle().equals("美好含山")) {
                            // Only this branch adds the "ishow" extra with value "no"; the other
                            // ListActivity branches further down send just title and url.
                            mContext.startActivity(new Intent(mContext, ListActivity.class).putExtra("ishow", "no")
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks()));
                        } else if (lanmulist.get(position).getTitle().equals("乡村振兴")) {
                            mContext.startActivity(new Intent(mContext, Activity_xczx.class)
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks()));
                        } else if (lanmulist.get(position).getTitle().equals("便民服务")) {
                            mContext.startActivity(new Intent(mContext, GListActivity.class)
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks()));
                        } else if (lanmulist.get(position).getProjectids().equals("yilantianxia")) {
                            mContext.startActivity(new Intent(mContext, YLTXActivity.class)
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks()));
                        } else if (lanmulist.get(position).getTitle().equals("电视频道")) {
                            mContext.startActivity(new Intent(mContext, VideoLiveActivity.class)
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks()));
                        } else if (lanmulist.get(position).getTitle().equals("现场直播")) {
                            mContext.startActivity(new Intent(mContext, Activity_wzb.class)
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks()));
                        } else if (lanmulist.get(position).getTitle().equals("文明实践")) {
                            mContext.startActivity(new Intent(mContext, Activity_wmsj.class)
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks()));
                        } else if (lanmulist.get(position).getTitle().equals("大美含山")) {
                            mContext.startActivity(new Intent(mContext, Activity_dmhs.class)
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks()));
                        } else if (lanmulist.get(position).getTitle().equals("教育培训")) {
                            mContext.startActivity(new Intent(mContext, EducationSectionActivity.class)
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks()));
                        } else if (lanmulist.get(position).getTitle().equals("专题专栏")) {
                            // This and two other MainListActivity branches also pass projectids,
                            // so that screen receives the column's id alongside its title and
                            // link.
                            mContext.startActivity(new Intent(mContext, MainListActivity.class)
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks())
                                    .putExtra("projectids", lanmulist.get(position).getProjectids()));
                        } else if (lanmulist.get(position).getTitle().equals("活动专区")) {
                            mContext.startActivity(new Intent(mContext, MainListActivity.class)
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks())
                                    .putExtra("projectids", lanmulist.get(position).getProjectids()));
                        } else if (lanmulist.get(position).getTitle().equals("精彩社区")) {
                            mContext.startActivity(new Intent(mContext, SQActivity.class)
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks()));
                        } else if (lanmulist.get(position).getTitle().equals("电视专栏")) {
                            mContext.startActivity(new Intent(mContext, MainListActivity.class)
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks())
                                    .putExtra("projectids", lanmulist.get(position).getProjectids()));
                        } else if (lanmulist.get(position).getTitle().equals("含山好人")) {
                            mContext.startActivity(new Intent(mContext, Activity_hshr.class)
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks()));
                        } else if (lanmulist.get(position).getTitle().equals("广播频率")) {
                            // The radio screen opens only once RECORD_AUDIO and
                            // MODIFY_AUDIO_SETTINGS are granted; checkAsk starts the check, and
                            // the outcome arrives in exactly one of the two callbacks below.
                            PermissionManager.with(mContext).tag(1999).permission(PermissionEnum.RECORD_AUDIO, PermissionEnum.MODIFY_AUDIO_SETTINGS).callback(new PerimissionsCallback() {
                                @Override
                                public void onGranted(ArrayList<PermissionEnum> grantedList) {
                                    mContext.startActivity(new Intent(mContext, Activity_radio.class)
                                            .putExtra("title", lanmulist.get(position).getTitle())
                                            .putExtra("url", lanmulist.get(position).getLinks()));
                                    ((Activity) mContext).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_in);
                                }

                                @Override
                                public void onDenied(ArrayList<PermissionEnum> deniedList) {
                                    // 权限被拒绝
                                    PermissionDenied(deniedList);
                                }
                            }).checkAsk();
                        } else if (lanmulist.get(position).getTitle().equals("理响含山")) {
                            mContext.startActivity(new Intent(mContext, ListActivity.class)
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks()));
                        } else if (lanmulist.get(position).getTitle().equals("在线访谈")) {
                            mContext.startActivity(new Intent(mContext, ListActivity.class)
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks()));
                        } else {
                            // Any column whose title matches none of the tests above falls back to
                            // a plain web view of its link.
                            mContext.startActivity(new Intent(mContext, WebviewActivity.class)
                                    .putExtra("title", lanmulist.get(position).getTitle())
                                    .putExtra("url", lanmulist.get(position).getLinks()));
                        }
                    }
                });
                break;
            case 2:
                // A news row holds one entry, and its tap handler captures this same bean.
                HomeBean.BrowseNewsBean.RslistBean newBean = item.getNewBeans();
                ImageView imageView = helper.getView(R.id.iv_item_news);
                GlideUtils.load(newBean.getThumb(), imageView);
                helper.setText(R.id.tv_item_news01, newBean.getTitle());
                helper.setText(R.id.tv_item_news01, newBean.getTitle());
                helper.setText(R.id.tv_item_news01, newBean.getTitle());
                // The stored dateline goes through DateUtils.timeStampDate_year to become the date
                // text shown on the row.
                helper.setText(R.id.tv_item_news04, DateUtils.timeStampDate_year(newBean.getDateline()));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, NewsDetialActivity.class)
                                .putExtra("url", newBean.getUrl())
                                .putExtra("img", newBean.getThumb())
                                .putExtra("title", newBean.getTitle()));
                    }
                });
                break;
            case 3:
                // Ad rows carry a list of ad entries; the click handler captures it to map a
                // banner position back to its ad.
                final List<HomeBean.AppadsindexBean> appadsindexs = item.getAdBean();
                helper.getView(R.id.banner_ad2);
                Banner banner2 = helper.getView(R.id.banner_ad2);
                banner2.setFocusableInTouchMode(false);
                banner2.requestFocus();
                // Thumbnails are collected in list order, so banner page n shows ad n and the
                // click position indexes appadsindexs directly.
                List<String> urls = new ArrayList<>();
                for (HomeBean.AppadsindexBean adBean : appadsindexs) {
                    urls.add(adBean.getThumb());
                }
                // Style, loader, images, animation, autoplay, delay and indicator gravity are all
                // set before start(), which builds the banner from them.
                banner2.setBannerStyle(BannerConfig.NOT_INDICATOR);
                banner2.setImageLoader(new GlideImageLoader());
                banner2.setImages(urls);
                banner2.setBannerAnimation(Transformer.Default);
                banner2.isAutoPlay(true);
                // With autoplay on, the banner advances to the next image every 3500 milliseconds.
                banner2.setDelayTime(3500);
                banner2.setIndicatorGravity(BannerConfig.CENTER);
                banner2.start();
                banner2.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(final int position) {
                        // A null or empty link leaves the tap without effect; otherwise the web
                        // view opens that ad's link under its title.
                        String link = appadsindexs.get(position).getLink();
                        if (link == null || link.equals("")) {
                            return;
                        } else {
                            mContext.startActivity(new Intent(mContext, WebviewActivity.class)
                                    .putExtra("title", appadsindexs.get(position).getTitle())
                                    .putExtra("url", appadsindexs.get(position).getLink()));
                        }
                    }
                });
                break;

            default:
                break;
        }

    }

    /*
     * 权限被拒绝后的提示
     * */
    private void PermissionDenied(ArrayList<PermissionEnum> permissionsDenied) {
        // Joins the Chinese names of the denied permissions with commas and leaves the last name
        // without one, so two denials give "A,B" and a single denial gives just its name; an empty
        // list gives an empty string.
        StringBuilder msgCN = new StringBuilder();
        for (int i = 0; i < permissionsDenied.size(); i++) {
            if (i == permissionsDenied.size() - 1) {
                msgCN.append(permissionsDenied.get(i).getName_cn());
            } else {
                msgCN.append(permissionsDenied.get(i).getName_cn() + ",");
            }
        }
        // With no context there is nothing to show the dialog in, so the names built above are
        // dropped.
        if (mContext == null) {
            return;
        }
        // The joined names are put into the permission_explain string through String.format, and
        // setCancelable(false) means the dialog can only be closed with one of its two buttons.
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setMessage(String.format(mContext.getResources().getString(R.string.permission_explain), msgCN.toString())).setCancelable(false)
                .setPositiveButton(R.string.per_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system settings page for this app, using the package of the
                        // generated R class as the package name.
                        PerUtils.openApplicationSettings(mContext, R.class.getPackage().getName());
                    }
                })
                .setNegativeButton(R.string.per_cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();

        alertDialog.show();
    }


    /**
     * Feeds the loop-capable pager with one page per ModuleArrayBean; getView indexes list
     * directly, so the positions it receives must fall between zero and getRealCount() minus one.
     */
    public class BannerAdapter extends LoopPagerAdapter {
        private List<HomeBean.ModuleArrayBean> list;
        /**
         * Used only for the Glide load; inflation uses the container's own context.
         */
        private Context context;

        public BannerAdapter(Context context, List<HomeBean.ModuleArrayBean> list, RollPagerView viewPager) {
            super(viewPager);
            this.context = context;
            this.list = list;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Inflating with a null parent means the layout's root gets no LayoutParams from the
            // container.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.banner_detial, null);
            ImageView imageView = view.findViewById(R.id.iv_item_banner);
            TextView textView = view.findViewById(R.id.tv_item_banner);
            GlideUtils.loadnormoal(context, list.get(position).getThumb(), imageView);
            textView.setText(list.get(position).getTitle());
            return view;
        }

        @Override
        public int getRealCount() {
            // Reports the size of the banner list that was passed in, so an empty list gives zero
            // pages.
            return list.size();
        }
    }

    /**
     * Grid adapter for the column shortcuts: the base class receives the list and the lanmu_detial
     * cell layout, and bindViews fills each cell by position.
     */
    public class ColumnAdapter extends HorizontalPageAdapter {
        private Context mContext;
        private List<HomeBean.AdTopListNewsBean> list;

        public ColumnAdapter(Context context, List<HomeBean.AdTopListNewsBean> list) {
            super(context, list, R.layout.lanmu_detial);
            mContext = context;
            this.list = list;
        }

        @Override
        public void bindViews(ViewHolder viewHolder, Object item, int position) {
            // Reads from its own reference to the list rather than from the item parameter; both
            // come from the list handed to the base class, so a cell shows that entry's title and
            // thumbnail.
            viewHolder.setText(R.id.tv_item_lanmu, list.get(position).getTitle())
                    .setImageUrl(R.id.iv_item_lanmu, list.get(position).getThumb());
        }
    }
}
