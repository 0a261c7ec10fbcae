/*
 * Shows the items the stored user follows in a four-column grid, paged through getMyFocusMatrixs.
 * initData shows the loading state and calls requestData, and a "refresh_matrix" bus event calls
 * refresh. Each response's "allfocu" string becomes beans that are all marked as followed. The
 * page then replaces or extends the adapter's items according to the inherited isRefresh flag.
 */
package com.briravio.hanshan.module.activity;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briravio.hanshan.base.BaseListActivity;
import com.briravio.hanshan.module.adapter.MatrixInnerAdapter;
import com.briravio.hanshan.module.entity.MatrixProjectlistBean;
import com.briravio.hanshan.module.entity.RefreshMatrix;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MatrixFocusedActivity extends BaseListActivity {
    /**
     * Handed to the adapter at construction; responses never assign this field, they reach the
     * adapter through setNewData or addData.
     */
    private List<MatrixProjectlistBean> data=new ArrayList<>();
    private MatrixInnerAdapter mAdapter;

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("我的关注");
        // Four spans per row, so a page of 10 items lays out as rows of 4, 4 and 2.
        mRvData.setLayoutManager(new GridLayoutManager(mContext,4));
        mAdapter = new MatrixInnerAdapter(mContext, data);
        mRvData.setAdapter(mAdapter);
        // The observer is bound to this activity's lifecycle, so LiveEventBus stops delivering
        // after destroy. Each event reloads from the first page.
        LiveEventBus.get("refresh_matrix", RefreshMatrix.class).observe(this, new Observer<RefreshMatrix>() {
            @Override
            public void onChanged(@Nullable RefreshMatrix refreshMatrix) {
                refresh();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Loading stays visible until one of the callbacks below switches the status view to
        // content, empty or error.
        mStatusView.showLoading();
        requestData();
    }

    @Override
    protected void requestData() {
        // page and pageSize are inherited, so the base class's paging decides which slice is
        // requested.
        String userId = SpUtils.getString("userId");
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).getMyFocusMatrixs(userId,page,pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                String allFocuStr = object.getString("allfocu");
                // total is set before the empty checks, so it is updated even when this page has
                // no items.
                total = object.getInteger("total");
                if(TextUtils.isEmpty(allFocuStr)){
                    mStatusView.showEmpty();
                }
                // This local list shadows the field. A refresh sets the first page on the adapter;
                // a load-more adds its page to it.
                List<MatrixProjectlistBean> data = JSON.parseArray(allFocuStr, MatrixProjectlistBean.class);
                // Parsing can yield null, so the loop runs only on a real list.
                if(data!=null){
                    for(MatrixProjectlistBean item :data){
                        // 表示关注
                        item.setFocus_on(1);
                    }
                }

                // On an empty page the adapter keeps whatever it already holds; only the status
                // view changes.
                if(data==null||data.isEmpty()){
                    mStatusView.showEmpty();
                }else{
                    mStatusView.showContent();
                    if (isRefresh) {
                        mAdapter.setNewData(data);
                    } else {
                        mAdapter.addData(data);
                    }
                }

                mAdapter.notifyDataSetChanged();
                onRefreshAndLoadComplete();
            }

            @Override
            protected void onFail(String errorMsg) {

                // These two messages are matched exactly and shown as the empty state rather than
                // an error; if the server wording changes at all, they reach the error branch.
                if(errorMsg.equals("登录后可以看到关注的栏目每日更新")||errorMsg.equals("你还未关注任何栏目哦~")){
                    mStatusView.showEmpty();
                }else{
                    super.onFail(errorMsg);
                    mStatusView.showError();
                }
                // Runs on both failure paths so the refresh or load-more indicator always stops.
                onRefreshAndLoadComplete();
            }
        });
    }
}
