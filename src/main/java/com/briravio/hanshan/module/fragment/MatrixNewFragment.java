/*
 * Shows a paged list of news items loaded from a URL that is fixed when the fragment is created,
 * and opens the matching detail, video or web screen when an item is tapped. newInstance stores
 * the URL and the focusOn value in the arguments, and onCreate reads them back. initView builds
 * the adapter. lazyLoad then starts the first fetch, and requestData turns each response into
 * typed rows using the page, pageSize, isRefresh and total state kept by ListFragment. A tapped
 * item is saved through DbUtil before its screen opens, and setFocusOn can change focusOn at any
 * time and pushes it into the adapter.
 */
package com.briravio.hanshan.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.hanshan.base.ListFragment;
import com.briravio.hanshan.module.activity.NewsDetailsActivity3;
import com.briravio.hanshan.module.activity.PlayVideoActivity;
import com.briravio.hanshan.module.activity.WebviewActivity2;
import com.briravio.hanshan.module.adapter.FocusNewAdapter;
import com.briravio.hanshan.module.entity.HomeNewsEntity;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.DbUtil;
import com.briravio.hanshan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MatrixNewFragment extends ListFragment {
    private String url;
    private String focusOn;

    /**
     * Backing list handed to the adapter in initView; later rows arrive through setNewData and
     * addData on the adapter.
     */
    private List<HomeNewsEntity> data = new ArrayList<>();
    private FocusNewAdapter mAdapter;
    private DbUtil dbUtil;

    /**
     * The keys "url" and "focusOn" must match the ones onCreate reads. The bundle is kept as the
     * fragment's arguments, so the values are still there when the system recreates the fragment.
     */
    public static MatrixNewFragment newInstance(String url,String focusOn) {
        MatrixNewFragment matrixNewFragment = new MatrixNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("focusOn", focusOn);
        matrixNewFragment.setArguments(bundle);
        return matrixNewFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(getArguments());
        // getArguments() is dereferenced directly, so the fragment has to be built through
        // newInstance.
        url = getArguments().getString("url");
        focusOn = getArguments().getString("focusOn");
        dbUtil = new DbUtil(mContext);
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new FocusNewAdapter(mContext, data);
        // The adapter gets focusOn before its first bind, so rows are drawn with the value that
        // was current when the view was built.
        mAdapter.setFocusOn(focusOn);
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        mRvData.setLayoutManager(layout);
        mRvData.setAdapter(mAdapter);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // isLoad is managed by the base class. Only while it is false does a lazy load show the
        // loading view and fetch, from the first page.
        if (!isLoad) {
            mStatusView.showLoading();
            refresh();
        }
    }

    /**
     * Before initView has run, mAdapter is null and only the field is stored; initView applies it
     * later.
     */
    public void setFocusOn(String focusOn) {
        this.focusOn = focusOn;
        if (mAdapter != null){
            mAdapter.setFocusOn(focusOn);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        // This uses mAdapter, so it relies on initView having already run.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsBean newsBean = mAdapter.getData().get(position).getNews();
            // The bean is saved before the row is rebound and before the next screen opens.
            dbUtil.insertNews(newsBean);
            mAdapter.notifyItemChanged(position);
            showDetails(newsBean);
        });
    }


    @Override
    protected void requestData() {
        // The stored user id is sent with the fixed URL and the base class's page and pageSize.
        String userId = SpUtils.getString("userId");
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(url, userId, page, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                List<HomeNewsEntity> tempList = new ArrayList<>();
                // A response without matrixListinfor leaves total unchanged. On a refresh it shows
                // the empty view; a later page keeps the rows already shown.
                if (object.get("matrixListinfor") == null) {
                    if (isRefresh) {
                        mStatusView.showEmpty();
                    }
                    onRefreshAndLoadComplete();
                    return;
                }
                // Row type is picked in priority order. A bean with a video gets 4 even if it also
                // has a thumb; with no video but a thumb it gets 5. With neither, more than one
                // picture gives 6. Everything else gets 7: one picture, an empty list or a null
                // list.
                for (NewsBean bean : JSON.parseArray(object.getString("matrixListinfor"), NewsBean.class)) {
                    int type;
                    if (!TextUtils.isEmpty(bean.getVideo())) {
                        type = 4;
                    } else if (!TextUtils.isEmpty(bean.getThumb())) {
                        type = 5;
                    } else if (bean.getPictures() != null && bean.getPictures().size() > 1) {
                        type = 6;
                    } else {
                        type = 7;
                    }
                    tempList.add(new HomeNewsEntity(type, null, null, null, bean));
                }
                // A refresh replaces every row; a later page is appended to the rows already
                // shown.
                if (isRefresh) {
                    mAdapter.setNewData(tempList);
                } else {
                    mAdapter.addData(tempList);
                }

                total = object.getInteger("total");

                // The check looks at all rows in the adapter, so an empty later page still leaves
                // earlier rows showing.
                if (mAdapter.getData().size() > 0) {
                    mStatusView.showContent();
                } else {
                    mStatusView.showEmpty();
                }
                onRefreshAndLoadComplete();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // Any failure shows the no-network view, even when earlier pages are loaded.
                mStatusView.showNoNetwork();
                onRefreshAndLoadComplete();
            }
        });
    }


    /**
     * The bean is tagged with the current focusOn before it is passed on. An empty linkerapp sends
     * it to the video player if it has a video, or else to the news detail screen. A non-empty
     * linkerapp opens that link in the web screen with an empty title.
     */
    private void showDetails(NewsBean newBean) {
        newBean.setJudegeproject(focusOn);
        //新闻详情
        if (TextUtils.isEmpty(newBean.getLinkerapp())) {
            if (TextUtils.isEmpty(newBean.getVideo())) {
                NewsDetailsActivity3.actionStar(mContext, true, newBean);
            } else {
                PlayVideoActivity.actionStar(mContext, newBean);
            }
        }
        //web
        else {
            mContext.startActivity(new Intent(mContext, WebviewActivity2.class).putExtra("title", "")
                    .putExtra("url", newBean.getLinkerapp()));
        }

    }
}
