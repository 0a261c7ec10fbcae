/*
 * Shows a two-column grid of categories loaded from the URL passed in the launching intent, and
 * opens CommonListActivity for a tapped cell. initView reads the intent extras and gives the
 * adapter the shared list. initData shows the loading state and calls requestData, whose callback
 * fills that same list and switches the status view to content, empty, error or no-network. Both
 * callback paths end in onRefreshAndLoadComplete, so the base class's refresh and load state is
 * closed whether the request succeeds or fails.
 */
package com.briravio.hanshan.module.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseListActivity;
import com.briravio.hanshan.module.adapter.MList_adapter;
import com.briravio.hanshan.module.entity.MList_Info;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MainListActivity extends BaseListActivity {
    /**
     * Backing rows for the adapter, which holds this same list object; the response handler
     * changes it in place and then notifies the adapter.
     */
    private List<MList_Info.Tcontent> list;
    private MList_adapter adapter;
    /**
     * Endpoint requested in requestData; like title and projectids it stays null when the intent
     * carries no extras.
     */
    private String url;
    private String title;
    /**
     * Combined with each item's identifier to build the link of the screen opened on click.
     */
    private String projectids;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        int statusHeight = UIUtil.getStatusBarHeight(this);
        // Pads the top bar by the status-bar height so its content sits below the status bar that
        // ImmersionBar draws over.
        mLlTopBar.setPadding(0, statusHeight, 0, 0);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        if(getIntent().getExtras() != null){
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            projectids = getIntent().getStringExtra("projectids");
        }
        if (title != null){
            mTvTitle.setText(title);
        }

        list = new ArrayList<>();
        adapter = new MList_adapter(R.layout.item_recycleview_mlist,list);
        mRvData.setLayoutManager(new GridLayoutManager(mContext,2));
        mRvData.setAdapter(adapter);

        // The clicked cell's link carries id=projectids and cate=the item's identifier; e.g.
        // projectids 7 and identifier news give id=7&cate=news, and the item's title becomes the
        // next screen's title.
        adapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(mContext,CommonListActivity.class)
                .putExtra("title",list.get(position).getTitle())
                .putExtra("url","http://news-portal.example/apps/index.php?id="+projectids+"&cate="+list.get(position).getIdentifier())));
    }

    @Override
    protected void initData() {
        super.initData();
        mStatusView.showLoading();
        requestData();
    }

    @Override
    protected void requestData() {
        // No user id is sent with this request; the second argument is null.
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(url,null);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                if(response != null){
                   // A refresh drops the old rows first; otherwise the parsed content is added
                   // after the rows already shown.
                   if(isRefresh){
                       list.clear();
                   }
                    try {
                        // content is the list itself and comes whole, so there is one page; the base
                        // class uses the page count for paging.
                        total = 1;

                        // The response is turned back into text and mapped onto MList_Info; a
                        // structure that does not fit throws JSONException, which the catch below
                        // turns into the error state.
                        MList_Info mList_info = JSON.parseObject(response.toJSONString(), MList_Info.class);
                        if(mList_info.getContent().size() > 0){
                            list.addAll(mList_info.getContent());
                        }
                        adapter.notifyDataSetChanged();
                        // Emptiness is judged on the whole list after the merge, so an empty reply
                        // on a non-refresh request still shows content if earlier rows remain.
                        if(list.size()>0){
                            mStatusView.showContent();
                        }else{
                            mStatusView.showEmpty();
                        }
                    } catch (JSONException exception) {exception.printStackTrace();
                        mStatusView.showError();
                    }
                }
                onRefreshAndLoadComplete();
            }

            @Override
            protected void onFail(String error) {
                // Any failure shows the no-network state; the try keeps an exception from the
                // status view from skipping the completion call below.
                try {
                    mStatusView.showNoNetwork();
                }catch (Exception e){
                    e.printStackTrace();
                }
                onRefreshAndLoadComplete();
            }
        });
    }
}
