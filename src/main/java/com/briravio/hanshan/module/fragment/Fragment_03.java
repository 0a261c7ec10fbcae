/*
 * Shows live TV: a video player taken from the host activity, a two-column grid of channels, and
 * an ad banner under the player. initData creates the lists and the grid adapter, then starts two
 * independent requests. One loads the channels and loads the first channel's link into the player;
 * the other loads the ads and starts the banner or hides its container. Tapping a channel switches
 * the stream, and lifecycle callbacks pause the player or release it.
 */
package com.briravio.hanshan.module.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.briravio.camerarecord.util.ScreenUtils;
import com.briravio.hanshan.R;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.base.BaseFragment;
import com.briravio.hanshan.module.adapter.ZhiBo_adapter;
import com.briravio.hanshan.module.entity.Dsad_info;
import com.briravio.hanshan.module.entity.ZhiBo_Info;
import com.briravio.hanshan.utils.GlideImageLoader;
import com.briravio.hanshan.utils.L;
import com.briravio.hanshan.view.MultipleStatusView;
import com.briravio.hanshan.view.MyController;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 直播界面
*/

public class Fragment_03 extends BaseFragment {

    @BindView(R.id.ad_frag3)
    RelativeLayout ad_frag3;
    /**
     * Static, so every Fragment_03 instance shares one player reference. It is set in initView and
     * set to null in onDestroy.
     */
    public static IjkVideoView zb_player;
     @BindView(R.id.statu_live_frag3)
      MultipleStatusView statusView;
    @BindView(R.id.recycle_zb_frag03)
    RecyclerView recyclerView;

    @BindView(R.id.banner_ad2)
    Banner banner;
    private ZhiBo_adapter adapter;
    private List<ZhiBo_Info.Trslist> list;

    private List<Dsad_info> adlist;

    @Override
    protected int getLayout() {
        return R.layout.fragment_03 ;
    }

    @Override
    protected void initView() {
        ScreenUtils.getScreenWidth(getActivity());
        // The player is found in the activity's view hierarchy, not this fragment's layout, so the
        // host activity must contain this id before initView runs.
        zb_player = getActivity().findViewById(R.id.ijk_zb_player_frag3);
        MyController controller = new MyController(getActivity());
        controller.setLive();
        zb_player.setVideoController(controller);

        // Loads a local image into the controller's thumbnail view, which is shown before any
        // stream plays.
        Glide.with(this).load(R.mipmap.img_zb_bc).into(controller.getThumb());


    }

    @Override
    protected void setClick() {
        super.setClick();

        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusView.showLoading();
                requestData(1);
                requestad();
            }
        });

        // Relies on adapter already existing, since it is only created in initData.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The current stream is released before the new URL is set. position indexes the
                // same list the adapter displays, so the clicked cell and its link match.
                zb_player.release();
                zb_player.setUrl(list.get(position).getZhibolink());
                zb_player.start();
                zb_player.setScreenScale(IjkVideoView.SCREEN_SCALE_4_3);

            }
        });
    }

    @Override
    protected void initData() {
        // The adapter keeps a reference to this list, so requestData appends to it and clears it
        // instead of replacing it; that is why notifyDataSetChanged is enough to refresh the grid.
        list=new ArrayList<>();
        adlist=new ArrayList<>();

        statusView.showLoading();

        // The adapter is bound to the grid before the first request, so the grid exists, empty,
        // while data loads.
        adapter = new ZhiBo_adapter(R.layout.item_gridview_zhibo,list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2)) ;
        recyclerView.setAdapter(adapter);
        requestData(0);
        requestad();
        banner.setFocusableInTouchMode(false);
        banner .requestFocus();

    }

    /**
     * refreshType 1 clears the channel list first; the initial load passes 0. The request sends
     * only id=slide.
     */
    private void requestData(final int refreshType) {

        Map<String,String> map=new HashMap<>();
        map.put("id","slide");




        APP.getInstance().getMyOkHttp().post(getActivity(), "http://app.example/app/index.php?", map, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {

                if (response != null) {
                    Log.d("直播数据====", response);
                    if (refreshType == 1) {

                        list.clear();
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        if (jsonObject.getString("status").equals("ok")) {

                            ZhiBo_Info zhiBo_info = JSON.parseObject(jsonObject.getString("content"), ZhiBo_Info.class);
                            // A null or empty rslist adds nothing, which leads to the empty view
                            // below.
                            if (zhiBo_info.getRslist()!=null&&zhiBo_info.getRslist().size()>0){
                                list.addAll(zhiBo_info.getRslist());
                            }


                        }

                        // Runs even when the status is not "ok". The player is only given the
                        // first channel's URL and scale here; start is called only after a channel
                        // is tapped.
                        if (list.size()>0&&list.get(0).getZhibolink()!=null){
                            zb_player.setUrl(list.get(0).getZhibolink());
                            zb_player.setScreenScale(IjkVideoView.SCREEN_SCALE_4_3);

                        }

                        adapter.notifyDataSetChanged();

                        // For example, a retry that clears the list and then gets a non-ok status
                        // ends with size 0 and shows the empty view, not the error view.
                        if (list.size()>0){
                            statusView.showContent();
                        }else {
                            statusView.showEmpty();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        statusView.showError();
                    }

                }else{
                    // A null response shows the error view, unlike Fragment_02_head, which leaves
                    // the loading view up.
                    statusView.showError();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A null error message leaves the status view unchanged.
                if (error_msg != null) {
                    try {
                        statusView.showNoNetwork();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }


    //请求视频播放下方的广告
    private void requestad() {
        // Sends c=data and data=dianshizhiboguanggao. Failures here only log, and never touch the
        // channel status view.
        Map<String,String> map=new HashMap<>();
        map.put("c","data");
        map.put("data","dianshizhiboguanggao");
        APP.getInstance().getMyOkHttp().post(getActivity(), "http://app.example/app/index.php?", map, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {

                if (response!=null){
                    Log.d("电视下方广告====",response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        if (jsonObject.getString("status").equals("ok")){
                            // The ad list is cleared only on an "ok" status, so any other status
                            // keeps earlier ads, and the banner is rebuilt from them.
                            adlist.clear();
                            List<Dsad_info> infos = JSON.parseArray(jsonObject.getString("content"), Dsad_info.class);
                            if (infos!=null&&infos.size()>0){
                                adlist.addAll(infos);

                            }

                        }

                        // With no ads the whole container under the player is hidden rather than
                        // showing an empty banner.
                        if (adlist!=null&&adlist.size()>0){
                            loadpics();
                        }else{
                            ad_frag3.setVisibility(View.GONE);
                        }




                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

                if (error_msg!=null){
                    L.d("电视广告下方返回错误======"+error_msg);
                }

            }
        });


    }

    /**
     * Collects each ad's thumb URL in list order and hands them to the banner. It auto-plays with
     * 3500 ms between slides and shows no indicator.
     */
    private void loadpics() {
        List<String>urls=new ArrayList<>();
        for (int i=0;i<adlist.size();i++){
            urls.add(adlist.get(i).getThumb());
        }

        //设置轮播样式
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
//       设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
//        设置图片集合
        banner.setImages(urls);

//        设置轮播的动画效果
        banner.setBannerAnimation(Transformer.Default);
//        是否自动轮播
        banner.isAutoPlay(true);
//设置轮播间隔时间
        banner.setDelayTime(3500);
//设置指示器的位置
        banner.setIndicatorGravity(BannerConfig.CENTER);

//加载完以上内容后必须要调用以下的启动方法才行
        banner.start();



    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding releases the stream; becoming visible again does not restart it here.
        if (hidden){
            zb_player.release() ;
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        // Only pauses playback, so the same stream can continue after onResume.
        zb_player.pause() ;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases and stops playback, then clears the shared static reference, which affects
        // every instance of this class.
        zb_player.release();
        zb_player.stopPlayback();
        zb_player = null;


    }
}
