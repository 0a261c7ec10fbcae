/*
 * Shows a scrolling feed built from one POST whose JSON reply carries up to seven sections.
 * requestData parses each section present in the reply into its own list and then refreshes the
 * adapter. It also picks content, empty, error or no-network on the status view. The mode argument
 * separates the first load (0) from pull-to-refresh and retry (1). Mode 1 clears every list before
 * refilling and closes the refresh header when done.
 */
package com.briravio.hanshan.module.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.briravio.hanshan.R;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.base.BaseFragment;
import com.briravio.hanshan.module.adapter.Fragment_01_adapter;
import com.briravio.hanshan.module.entity.ad_info1;
import com.briravio.hanshan.module.entity.ad_info2;
import com.briravio.hanshan.module.entity.banner_info;
import com.briravio.hanshan.module.entity.dsxw_info;
import com.briravio.hanshan.module.entity.lanmu_info;
import com.briravio.hanshan.module.entity.life_info;
import com.briravio.hanshan.module.entity.xwyl_info;
import com.briravio.hanshan.utils.L;
import com.briravio.hanshan.view.BetterPtrFrameLayout;
import com.briravio.hanshan.view.MultipleStatusView;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Fragment_01 extends BaseFragment {


    @BindView(R.id.statusview_frag1)
    MultipleStatusView statusView;
    @BindView(R.id.recycleview_frag01)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_frag01)
    BetterPtrFrameLayout refresh;
    /**
     * The seven list fields below are created once in initData and after that are only cleared and
     * refilled, never reassigned. The list objects passed to the adapter constructor are therefore
     * the same ones each response updates.
     */
    private Fragment_01_adapter adapter;
    private List<banner_info.TmoduleArray> bannerlist;
    private List<lanmu_info.TadTopListNews> lanmulist;
    private List<life_info.TcolumnClick_arr> lifelist;

    private List<ad_info1.Tappadsindex> adlist1;
    private List<ad_info2.Tappadsnews> adlist2;
    private List<dsxw_info.TvideolistNews> dsxwlist;
    private List<xwyl_info.TbrowseNews> xwyllist;

    @Override
    protected int getLayout() {
        return R.layout.fragment_01;
    }


    @Override
    protected void initView() {
        super.initView();
        statusView.showLoading();
        // Mode 0 appends without clearing and leaves the refresh header alone. Here it is used
        // only for the first load.
        requestData(0);
    }

    @Override
    protected void initData() {
        super.initData();
        bannerlist = new ArrayList<>();
        lanmulist = new ArrayList<>();
        lifelist = new ArrayList<>();
        dsxwlist = new ArrayList<>();
        adlist1 = new ArrayList<>();
        adlist2 = new ArrayList<>();
        xwyllist = new ArrayList<>();
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to ten off-screen item views cached so scrolling back to them does not rebind.
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new Fragment_01_adapter(getActivity(), bannerlist, lanmulist, adlist1, lifelist, dsxwlist, xwyllist, adlist2);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void setClickListener() {
        super.setClickListener();

        refresh.setLastUpdateTimeRelateObject(this);
        // Pull gestures that move mostly sideways are ignored, so horizontal swipes inside items
        // do not start a refresh.
        refresh.disableWhenHorizontalMove(true);

        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Mode 1 clears every section first, so a refresh replaces rows instead of
                // duplicating them.
                requestData(1);
            }
        });
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoading();
                // Mode 1 is used here too, so sections partly filled by an earlier failed attempt
                // are cleared before refilling.
                requestData(1);
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData(int mode) {

        Map<String, String> map = new HashMap<>();
        // The only parameter is c=index, and one reply serves all seven sections.
        map.put("c", "index");

        APP.getInstance().getMyOkHttp().post(getActivity(), "http://api.example/app/index.php?", map, new RawResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                // A null response changes nothing: the status view and refresh header stay as they
                // were.
                if (response != null) {

                    if (mode == 1) {
                        bannerlist.clear();
                        lanmulist.clear();
                        lifelist.clear();
                        dsxwlist.clear();
                        adlist1.clear();
                        adlist2.clear();
                        xwyllist.clear();
                    }
                    L.d(response);
                    JSONObject object;
                    try {
                        // The org.json object is used only for the presence checks. Each present
                        // section then re-parses the whole response with fastjson into its own
                        // class and takes one list from it. Example: a reply holding only
                        // moduleArray and browseNews fills bannerlist and xwyllist, and the other
                        // five lists stay empty.
                        object = new JSONObject(response);
                        // A section whose key is absent or null is skipped; the others still fill.
                        if (!object.isNull("moduleArray")) {
                            banner_info info = JSON.parseObject(response, banner_info.class);
                            List<banner_info.TmoduleArray> module_array_list = info.getModuleArray();
                            // If the parsed section list is null, addAll throws. The generic catch
                            // then shows the error view, and the sections filled before it are
                            // kept.
                            bannerlist.addAll(module_array_list);
                        }
                        if (!object.isNull("adTopListNews")) {
                            lanmu_info info = JSON.parseObject(response, lanmu_info.class);
                            List<lanmu_info.TadTopListNews> lanmu_array_list = info.getAdTopListNews();
                            lanmulist.addAll(lanmu_array_list);

                        }
                        L.d("栏目的" + lanmulist.size());

                        if (!object.isNull("appadsindex")) {
                            ad_info1 info = JSON.parseObject(response, ad_info1.class);

                            List<ad_info1.Tappadsindex> ad_array_list = info.getAppadsindex();
                            adlist1.addAll(ad_array_list);

                        }

                        if (!object.isNull("columnClick_arr")) {
                            life_info info = JSON.parseObject(response, life_info.class);
                            List<life_info.TcolumnClick_arr> life_arr_list = info.getColumnClick_arr();
                            lifelist.addAll(life_arr_list);
                        }

                        if (!object.isNull("videolistNews")) {

                            dsxw_info info = JSON.parseObject(response, dsxw_info.class);
                            List<dsxw_info.TvideolistNews> videolist = info.getVideolistNews();
                            dsxwlist.addAll(videolist);
                        }

                        if (!object.isNull("browseNews")) {
                            xwyl_info info = JSON.parseObject(response, xwyl_info.class);
                            List<xwyl_info.TbrowseNews> browse_array_list = info.getBrowseNews();
                            xwyllist.addAll(browse_array_list);

                        }
                        if (!object.isNull("appadsnews")) {
                            ad_info2 info = JSON.parseObject(response, ad_info2.class);
                            List<ad_info2.Tappadsnews> adsnews_list = info.getAppadsnews();
                            adlist2.addAll(adsnews_list);
                        }

                        // The adapter is notified once, after every section has been filled.
                        adapter.notifyDataSetChanged();

                        // Only the banner and top-column sections decide content versus empty. A
                        // reply that holds only videolistNews still shows the empty view.
                        if ((bannerlist.size() > 0 || lanmulist.size() > 0)) {
                            statusView.showContent();
                        } else {
                            statusView.showEmpty();
                        }

                        // Mode 0 calls do not touch the refresh header.
                        if (mode == 1) {
                            refresh.refreshComplete();
                        }

                    } catch (JSONException e) {
                        // All three catch blocks act alike: they keep the sections filled before
                        // the failure, notify the adapter, show the error view, and end the
                        // refresh in mode 1.
                        e.printStackTrace();

                        adapter.notifyDataSetChanged();
                        statusView.showError();
                        if (mode == 1) {
                            refresh.refreshComplete();
                        }

                    } catch (org.json.JSONException e) {
                        e.printStackTrace();

                        adapter.notifyDataSetChanged();
                        statusView.showError();
                        if (mode == 1) {
                            refresh.refreshComplete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                        statusView.showError();
                        if (mode == 1) {
                            refresh.refreshComplete();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // When the failure message is null, the status view and the refresh header are
                // both left unchanged.
                if (error_msg != null) {

                    try {
                        if (mode == 1) {
                            refresh.refreshComplete();
                        }
                        statusView.showNoNetwork();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

}
