/*
 * Builds a fixed seven-row home screen in a RecyclerView, one section per row: an image carousel,
 * a paged grid of shortcuts, two ad carousels, a horizontal list, a vertical list and a two-column
 * grid. The row position alone picks the view type. onCreateViewHolder inflates the matching
 * layout into a holder that finds its child views once, and onBindViewHolder fills that holder
 * from one of the seven lists passed to the constructor. Every tap ends in startActivity, with
 * extras read from the tapped list entry. One grid entry first asks for audio permissions and, if
 * they are refused, shows a dialog that can open the app's settings page.
 */
package com.briravio.hanshan.module.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briravio.hanshan.R;
import com.briravio.hanshan.callback.OnItemClickListener;
import com.briravio.hanshan.dialog.Activity_Select_dialog;
import com.briravio.hanshan.horizontalpagegridview.HorizontalPageListener;
import com.briravio.hanshan.horizontalpagegridview.TouchHorizontalPageGridView;
import com.briravio.hanshan.module.activity.Activity_dmhs;
import com.briravio.hanshan.module.activity.Activity_hshr;
import com.briravio.hanshan.module.activity.Activity_radio;
import com.briravio.hanshan.module.activity.Activity_wmsj;
import com.briravio.hanshan.module.activity.Activity_wzb;
import com.briravio.hanshan.module.activity.Activity_xczx;
import com.briravio.hanshan.module.activity.EducationSectionActivity;
import com.briravio.hanshan.module.activity.GListActivity;
import com.briravio.hanshan.module.activity.LifeActivity;
import com.briravio.hanshan.module.activity.ListActivity;
import com.briravio.hanshan.module.activity.MainListActivity;
import com.briravio.hanshan.module.activity.NewsDetialActivity;
import com.briravio.hanshan.module.activity.SQActivity;
import com.briravio.hanshan.module.activity.VideoLiveActivity;
import com.briravio.hanshan.module.activity.VideoPlayerActivity;
import com.briravio.hanshan.module.activity.WebviewActivity;
import com.briravio.hanshan.module.activity.YLTXActivity;
import com.briravio.hanshan.module.entity.ad_info1;
import com.briravio.hanshan.module.entity.ad_info2;
import com.briravio.hanshan.module.entity.banner_info;
import com.briravio.hanshan.module.entity.dsxw_info;
import com.briravio.hanshan.module.entity.lanmu_info;
import com.briravio.hanshan.module.entity.life_info;
import com.briravio.hanshan.module.entity.xwyl_info;
import com.briravio.hanshan.permissions.PerUtils;
import com.briravio.hanshan.permissions.PerimissionsCallback;
import com.briravio.hanshan.permissions.PermissionEnum;
import com.briravio.hanshan.permissions.PermissionManager;
import com.briravio.hanshan.utils.GlideImageLoader;
import com.briravio.hanshan.view.CirclePageIndicator;
import com.briravio.hanshan.view.CustomVRecyclerView;
import com.briravio.hanshan.view.RollPagerView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The list fields hold the caller's own list objects; assignment copies only the reference. They
 * are read again at bind time and at click time, so a changed list shows up in its row only once
 * that row is bound again. The row count never depends on list sizes.
 */
public class Fragment_01_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate layouts, start activities and build the permission dialog. The radio path
     * casts it to Activity, so that path needs an Activity context.
     */
    private Context mContext;
    private List<banner_info.TmoduleArray> bannerlist;
    private List<lanmu_info.TadTopListNews> lanmulist;
    private List<life_info.TcolumnClick_arr> lifelist;
    private List<xwyl_info.TbrowseNews> xwyllist;
    private List<dsxw_info.TvideolistNews> dsxwlist;
    private List<ad_info1.Tappadsindex> adlist1;
    private List<ad_info2.Tappadsnews> adlist2;
    private Activity_Select_dialog dialog;

    /**
     * View type codes 0 to 6. getItemViewType hands them out in row order, so each code equals the
     * position of the single row that uses it.
     */
    public static final int ITEM_01 = 0;
    public static final int ITEM_02 = 1;
    public static final int ITEM_03 = 2;
    public static final int ITEM_04 = 3;
    public static final int ITEM_05 = 4;
    public static final int ITEM_06 = 5;
    public static final int ITEM_07 = 6;

    /**
     * The parameter order differs from the row order: dsxwlist (row 5) is passed before xwyllist
     * (row 4). Callers must match the parameter order, not the screen order.
     */
    public Fragment_01_adapter(Context mContext, List<banner_info.TmoduleArray> bannerlist, List<lanmu_info.TadTopListNews> lanmulist, List<ad_info1.Tappadsindex> adlist1,
                               List<life_info.TcolumnClick_arr> lifelist, List<dsxw_info.TvideolistNews> dsxwlist, List<xwyl_info.TbrowseNews> xwyllist, List<ad_info2.Tappadsnews> adlist2) {
        this.mContext = mContext;
        this.bannerlist = bannerlist;
        this.lanmulist = lanmulist;
        this.lifelist = lifelist;
        this.xwyllist = xwyllist;
        this.dsxwlist = dsxwlist;
        this.adlist1 = adlist1;
        this.adlist2 = adlist2;
        // The dialog receives the same column list object that the grid row reads.
        dialog = new Activity_Select_dialog(mContext, lanmulist);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_01) {
            View view = getView(R.layout.banner_layout);
            BannerHolder bannerHolder = new BannerHolder(view);
            return bannerHolder;
        } else if (viewType == ITEM_02) {
            View view = getView(R.layout.lanmu_layout);
            LanmuHolder lanmuHolder = new LanmuHolder(view);
            return lanmuHolder;
        } else if (viewType == ITEM_03) {
            View view = getView(R.layout.ad_layout1);
            ADHolder1 adHolder1 = new ADHolder1(view);
            return adHolder1;
        } else if (viewType == ITEM_04) {
            View view = getView(R.layout.life_layout);
            LifeHolder lifeHolder = new LifeHolder(view);
            return lifeHolder;
        } else if (viewType == ITEM_05) {
            View view = getView(R.layout.xwyl_layout);
            XwylHolder xwylHolder = new XwylHolder(view);
            return xwylHolder;
        } else if (viewType == ITEM_06) {
            View view = getView(R.layout.dsxw_layout);
            DsxwHolder dsxwHolder = new DsxwHolder(view);
            return dsxwHolder;
        } else {
            View view = getView(R.layout.ad_layout2);
            ADHolder2 adHolder2 = new ADHolder2(view);
            return adHolder2;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder's class rather than on position; because each type appears
        // once, each branch binds exactly one row. Every bind creates a new inner adapter and
        // attaches new listeners, which replace those set by an earlier bind of the same holder.
        if (viewHolder instanceof BannerHolder) {
            final BannerHolder bannerHolder = (BannerHolder) viewHolder;
            // The carousel adapter is given the pager it will be attached to, along with the
            // banner list.
            Banner_adapter banner_adapter = new Banner_adapter(mContext, bannerlist, bannerHolder.rollPagerView);
            bannerHolder.rollPagerView.setparentTouch((ViewGroup) viewHolder.itemView.getRootView());
            bannerHolder.rollPagerView.setAdapter(banner_adapter);
            bannerHolder.rollPagerView.setAnimationDurtion(2000);
            bannerHolder.rollPagerView.setHintPadding(0, 0, 0, 20);
            // The click position is used directly as an index into bannerlist. An entry with a
            // null or empty url ignores the tap; any other entry opens the detail screen with url,
            // thumb as "img", and title.
            bannerHolder.rollPagerView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //轮播图点事件
                    if (bannerlist.get(position).getUrl() != null && !bannerlist.get(position).getUrl().equals("")) {
                        mContext.startActivity(new Intent(mContext, NewsDetialActivity.class).putExtra("url", bannerlist.get(position).getUrl())
                                .putExtra("img", bannerlist.get(position).getThumb()).putExtra("title", bannerlist.get(position).getTitle()));
                    }
                }
            });
        } else if (viewHolder instanceof LanmuHolder) {
            LanmuHolder lanmuHolder = (LanmuHolder) viewHolder;
            // A grid page holds eight entries (see setPageSize below), so the dot indicator is
            // shown only when a second page exists. For example, 8 entries hide it and 9 show it.
            if (lanmulist.size() <= 8) {
                lanmuHolder.indicator.setVisibility(View.GONE);
            } else {
                lanmuHolder.indicator.setVisibility(View.VISIBLE);
            }
            Test_adapter adapter = new Test_adapter(mContext, lanmulist);
            // Four columns with eight entries per page gives two rows of four. The indicator is
            // then bound to the grid's inner ViewPager so its dots follow page swipes.
            lanmuHolder.pageGridView.setNumColumns(4).setPageSize(8);
            lanmuHolder.pageGridView.setAdapter(adapter);
            lanmuHolder.indicator.setViewPager(lanmuHolder.pageGridView.getViewPager());

            lanmuHolder.pageGridView.setListener(new HorizontalPageListener() {
                @Override
                public void onItemClickListener(Object o, final int i) {
                    // This is the only branch that also adds the "ishow" extra, set to "no".
                    if (lanmulist.get(i).getTitle().equals("美好含山")) {

                        mContext.startActivity(new Intent(mContext, ListActivity.class).putExtra("ishow","no")
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));

                    } else if (lanmulist.get(i).getTitle().equals("乡村振兴")) {

                        mContext.startActivity(new Intent(mContext, Activity_xczx.class)
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));

                    } else if (lanmulist.get(i).getTitle().equals("便民服务")) {

                        mContext.startActivity(new Intent(mContext, GListActivity.class)
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));

                    } else if (lanmulist.get(i).getProjectids().equals("yilantianxia")) {

                        mContext.startActivity(new Intent(mContext, YLTXActivity.class)
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));

                    } else if (lanmulist.get(i).getTitle().equals("电视频道")) {

                        mContext.startActivity(new Intent(mContext, VideoLiveActivity.class)
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));

                    } else if (lanmulist.get(i).getTitle().equals("现场直播")) {

                        mContext.startActivity(new Intent(mContext, Activity_wzb.class)
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));

                    } else if (lanmulist.get(i).getTitle().equals("文明实践")) {

                        mContext.startActivity(new Intent(mContext, Activity_wmsj.class)
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));

                    } else if (lanmulist.get(i).getTitle().equals("大美含山")) {

                        mContext.startActivity(new Intent(mContext, Activity_dmhs.class)
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));

                    } else if (lanmulist.get(i).getTitle().equals("教育培训")) {

                        mContext.startActivity(new Intent(mContext, EducationSectionActivity.class)
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));

                    } else if (lanmulist.get(i).getTitle().equals("专题专栏")) {

                        // Three titles lead to MainListActivity, and only those branches add the
                        // entry's projectids as an extra.
                        mContext.startActivity(new Intent(mContext, MainListActivity.class)
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks())
                                .putExtra("projectids", lanmulist.get(i).getProjectids()));

                    } else if (lanmulist.get(i).getTitle().equals("活动专区")) {
                        mContext.startActivity(new Intent(mContext, MainListActivity.class)
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks())
                                .putExtra("projectids", lanmulist.get(i).getProjectids()));
                    } else if (lanmulist.get(i).getTitle().equals("精彩社区")) {
                        mContext.startActivity(new Intent(mContext, SQActivity.class)
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                    } else if (lanmulist.get(i).getTitle().equals("电视专栏")) {
                        mContext.startActivity(new Intent(mContext, MainListActivity.class)
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks())
                                .putExtra("projectids", lanmulist.get(i).getProjectids()));
                    } else if (lanmulist.get(i).getTitle().equals("含山好人")) {
                        mContext.startActivity(new Intent(mContext, Activity_hshr.class)
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                    } else if (lanmulist.get(i).getTitle().equals("广播频率")) {
                        // The radio entry goes through PermissionManager with request tag 1999,
                        // asking for RECORD_AUDIO and MODIFY_AUDIO_SETTINGS. checkAsk starts the
                        // check, and the activity is opened only from onGranted, not directly from
                        // the click.
                        PermissionManager.with(mContext)
                                .tag(1999)
                                .permission(PermissionEnum.RECORD_AUDIO,PermissionEnum.MODIFY_AUDIO_SETTINGS)
                                .callback(new PerimissionsCallback() {
                                    @Override

                                    public void onGranted(ArrayList<PermissionEnum> grantedList) {

                                        // i is final so this callback can still use it after the
                                        // click handler has returned; lanmulist is read at
                                        // callback time. The cast to Activity throws
                                        // ClassCastException for any other context type. The same
                                        // slide_bottom_in animation is given for both the entering
                                        // and the exiting screen.
                                        mContext.startActivity(new Intent(mContext, Activity_radio.class).putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                                        ((Activity) mContext).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_in);
                                    }

                                    @Override
                                    public void onDenied(ArrayList<PermissionEnum> deniedList) {
                                       // When any requested permission is refused, the explanation
                                       // dialog is shown instead of the radio screen.
                                       PermissionDenied(deniedList);
                                    }
                                }).checkAsk();
                    }else if(lanmulist.get(i).getTitle().equals("理响含山")){
                        // The last two titled branches open ListActivity with title and url only,
                        // without the "ishow" extra used by the first branch.
                        mContext.startActivity(new Intent(mContext, ListActivity.class)
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));

                    }else if(lanmulist.get(i).getTitle().equals("在线访谈")){
                        mContext.startActivity(new Intent(mContext, ListActivity.class)
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                    }
                    else {
                        // Fallback for every title not matched above: the entry's links are loaded
                        // in the web view.
                        mContext.startActivity(new Intent(mContext, WebviewActivity.class)
                                .putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                    }
                }
            });
        } else if (viewHolder instanceof ADHolder1) {
            //广告位
            List<String> urls = new ArrayList<>();
            // The image list is built in adlist1 order, so a carousel page position maps straight
            // back to the same adlist1 entry in the click handler. An empty adlist1 gives the
            // carousel an empty image list.
            for (int i = 0; i < adlist1.size(); i++) {
                urls.add(adlist1.get(i).getThumb());
            }
            ADHolder1 adHolder1 = (ADHolder1) viewHolder;
            // All options are set before start(): no indicator, images loaded through
            // GlideImageLoader, the default page transition, and auto-play with a delay of 3500.
            // The banner then starts with these settings.
            adHolder1.banner1.setBannerStyle(BannerConfig.NOT_INDICATOR);
            adHolder1.banner1.setImageLoader(new GlideImageLoader());
            adHolder1.banner1.setImages(urls);
            adHolder1.banner1.setBannerAnimation(Transformer.Default);
            adHolder1.banner1.isAutoPlay(true);
            adHolder1.banner1.setDelayTime(3500);
            adHolder1.banner1.setIndicatorGravity(BannerConfig.CENTER);
            adHolder1.banner1.start();
            adHolder1.banner1.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // A null or empty link ignores the tap; any other link opens the web view with
                    // the ad's title.
                    if (adlist1.get(position).getLink() != null && !adlist1.get(position).getLink().equals("")) {
                        mContext.startActivity(new Intent(mContext, WebviewActivity.class)
                                .putExtra("title", adlist1.get(position).getTitle()).putExtra("url", adlist1.get(position).
                                getLink()));
                    }
                }
            });

        } else if (viewHolder instanceof LifeHolder) {
            LifeHolder lifeHolder = (LifeHolder) viewHolder;
            // Horizontal, not reversed, so the first lifelist entry sits at the left.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            lifeHolder.recyclerView.setLayoutManager(linearLayoutManager);
            Life_adapter life_adapter = new Life_adapter(lifelist);
            lifeHolder.recyclerView.setAdapter(life_adapter);
            // A tap passes the entry's title, its id as "cate_id", and its identifier. The header
            // text view below ignores the list and always opens the same screen with a fixed title
            // and a fixed address.
            life_adapter.setOnItemClickListener(new Life_adapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    mContext.startActivity(new Intent(mContext, LifeActivity.class).putExtra("title", lifelist.get(position).getTitle())
                            .putExtra("cate_id", lifelist.get(position).getId()).putExtra("identifier",lifelist.get(position).getIdentifier()));
                }
            });
            lifeHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, SQActivity.class).putExtra("title", "生活圈").putExtra("url", "http://portal.example/app/index.php?c=data&data=shequfenlei"));
                }
            });
        } else if (viewHolder instanceof XwylHolder) {
            XwylHolder xwylHolder = (XwylHolder) viewHolder;
            // Vertical, not reversed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            xwylHolder.recyclerView.setLayoutManager(linearLayoutManager);
            Xwyl_adapter adapter = new Xwyl_adapter(xwyllist);
            xwylHolder.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new Xwyl_adapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // Sends the same three extras as the top carousel, but without the empty-url
                    // check that the carousel does.
                    mContext.startActivity(new Intent(mContext, NewsDetialActivity.class).putExtra("url", xwyllist.get(i).getUrl())
                            .putExtra("img", xwyllist.get(i).getThumb()).putExtra("title", xwyllist.get(i).getTitle()));
                }
            });
            xwylHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The header opens the list screen with a fixed title and a fixed address,
                    // whatever xwyllist holds.
                    mContext.startActivity(new Intent(mContext, ListActivity.class).putExtra("title", "美好含山").putExtra("url", "http://portal.example/app/index.php?id=hanshanxinwens"));
                }
            });

        } else if (viewHolder instanceof DsxwHolder) {
            DsxwHolder dsxwHolder = (DsxwHolder) viewHolder;
            // Span count 2, so entries fill the grid two per row, left to right.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            dsxwHolder.recyclerView.setLayoutManager(gridLayoutManager);
            Dsxw_adapter dsxw_adapter = new Dsxw_adapter(dsxwlist);
            dsxwHolder.recyclerView.setAdapter(dsxw_adapter);
            dsxw_adapter.setOnItemClickListener(new Dsxw_adapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // The player gets five extras from the entry: url, video, thumb as "img", note
                    // and title.
                    mContext.startActivity(new Intent(mContext, VideoPlayerActivity.class).putExtra("url", dsxwlist.get(i).getUrl())
                            .putExtra("video", dsxwlist.get(i).getVideo()).putExtra("img", dsxwlist.get(i).getThumb())
                            .putExtra("note", dsxwlist.get(i).getNote()).putExtra("title", dsxwlist.get(i).getTitle()));
                }
            });
            dsxwHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Of the three header links, this is the only one that adds "key" = "video".
                    mContext.startActivity(new Intent(mContext, ListActivity.class).putExtra("title", "电视新闻")
                            .putExtra("url", "http://portal.example/app/index.php?id=demand&cate=dianshixinwen").putExtra("key", "video"));
                }
            });

        } else if (viewHolder instanceof ADHolder2) {
            //广告位
            List<String> urls = new ArrayList<>();
            // Built in adlist2 order for the same position mapping as the first ad row.
            for (int i = 0; i < adlist2.size(); i++) {
                urls.add(adlist2.get(i).getThumb());
            }
            ADHolder2 adHolder2 = (ADHolder2) viewHolder;
            adHolder2.banner2.setBannerStyle(BannerConfig.NOT_INDICATOR);
            adHolder2.banner2.setImageLoader(new GlideImageLoader());
            adHolder2.banner2.setImages(urls);
            adHolder2.banner2.setBannerAnimation(Transformer.Default);
            adHolder2.banner2.isAutoPlay(true);
            adHolder2.banner2.setDelayTime(3500);
            adHolder2.banner2.setIndicatorGravity(BannerConfig.CENTER);
            adHolder2.banner2.start();
            adHolder2.banner2.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Same rule as the first ad row: a null or empty link ignores the tap.
                    if (adlist2.get(position).getLink() != null && !adlist2.get(position).getLink().equals("")) {
                        mContext.startActivity(new Intent(mContext, WebviewActivity.class)
                                .putExtra("title", adlist2.get(position).getTitle()).putExtra("url", adlist2.get(position).getLink()));
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Always seven rows, even when some lists are empty; such a row still binds and shows its
        // layout with no entries.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 5 map one to one. Position 6, or any higher value, falls to ITEM_07.
        if (position == 0) {
            return ITEM_01;
        } else if (position == 1) {
            return ITEM_02;
        } else if (position == 2) {
            return ITEM_03;
        } else if (position == 3) {
            return ITEM_04;
        } else if (position == 4) {
            return ITEM_05;
        } else if (position == 5) {
            return ITEM_06;
        } else {
            return ITEM_07;
        }
    }


    /**
     * With a null root, View.inflate does not apply the layout_width and layout_height attributes
     * of the layout's root element, because there is no parent to build layout params from.
     */
    private View getView(int layoutId) {
        return View.inflate(mContext, layoutId, null);
    }

    /**
     * Holder for row 0. Each holder finds its views once in its constructor, so onBindViewHolder
     * only configures them.
     */
    public static class BannerHolder extends RecyclerView.ViewHolder {
        RollPagerView rollPagerView;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            rollPagerView = itemView.findViewById(R.id.banner);
            rollPagerView.setFocusableInTouchMode(false);
            rollPagerView.requestFocus();
        }
    }

    /**
     * Holder for row 1: the paged grid and its dot indicator, which onBindViewHolder links
     * together.
     */
    public static class LanmuHolder extends RecyclerView.ViewHolder {
        TouchHorizontalPageGridView pageGridView;
        CirclePageIndicator indicator;

        public LanmuHolder(@NonNull View itemView) {
            super(itemView);
            pageGridView = itemView.findViewById(R.id.page_grid_view);
            indicator = itemView.findViewById(R.id.indicator);
        }
    }

    /**
     * Holder for row 2, the first ad carousel.
     */
    public static class ADHolder1 extends RecyclerView.ViewHolder {
        Banner banner1;

        public ADHolder1(@NonNull View itemView) {
            super(itemView);
            banner1 = itemView.findViewById(R.id.banner_ad1);
            banner1.setFocusableInTouchMode(false);
            banner1.requestFocus();
        }
    }

    /**
     * Holder for row 3: the horizontal list plus the header text view that acts as its fixed link.
     */
    public static class LifeHolder extends RecyclerView.ViewHolder {
        CustomVRecyclerView recyclerView;
        TextView textView;

        public LifeHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_life);
            textView = itemView.findViewById(R.id.tv_life);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
        }
    }

    /**
     * Holder for row 4: the vertical list plus its header link.
     */
    public static class XwylHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView textView;

        public XwylHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_xwyl);
            textView = itemView.findViewById(R.id.tv_xwyl);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
        }
    }


    /**
     * Holder for row 5: the two-column grid plus its header link.
     */
    public static class DsxwHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView textView;

        public DsxwHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_dsxw);
            textView = itemView.findViewById(R.id.tv_dsxw);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
        }
    }

    /**
     * Holder for row 6, the second ad carousel.
     */
    public static class ADHolder2 extends RecyclerView.ViewHolder {
        Banner banner2;

        public ADHolder2(@NonNull View itemView) {
            super(itemView);
            banner2 = itemView.findViewById(R.id.banner_ad2);
            banner2.setFocusableInTouchMode(false);
            banner2.requestFocus();
        }
    }

    /**
     * Joins the Chinese names of the denied permissions with commas and no trailing comma. For
     * example, two denied permissions give "A,B", one gives just its name, and an empty list gives
     * an empty string. The result is formatted into the permission_explain string resource.
     */
    private void PermissionDenied(ArrayList<PermissionEnum> permissionsDenied){
        StringBuilder msgCN = new StringBuilder();
        for(int i=0;i<permissionsDenied.size();i++){
            if(i == permissionsDenied.size() -1){
                msgCN.append(permissionsDenied.get(i).getName_cn());
            }else {
                msgCN.append(permissionsDenied.get(i).getName_cn() + ",");
            }
        }
        // This check runs after the loop, so the names are built even when the context is null;
        // returning here means no dialog is shown.
        if(mContext == null){
            return;
        }
        // setCancelable(false) stops the back key and outside taps from closing the dialog, so the
        // user must pick a button. Both buttons close it, as AlertDialog buttons do.
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setMessage(String.format(mContext.getResources().getString(R.string.permission_explain), msgCN.toString()))
                .setCancelable(false)
                .setPositiveButton(R.string.per_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // R.class.getPackage().getName() is the Java package of the generated R
                        // class, and it is passed as the package whose settings page is opened.
                        PerUtils.openApplicationSettings(mContext,R.class.getPackage().getName());
                    }
                })
                .setNegativeButton(R.string.per_cancle, new DialogInterface.OnClickListener() {
                    // The empty handler means this button only closes the dialog; the radio screen
                    // is not opened.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).create();
        alertDialog.show();

    }
}
