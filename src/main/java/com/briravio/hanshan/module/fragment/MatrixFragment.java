/*
 * Shows a matrix list under a header that holds a banner and two entry rows. requestData fetches
 * the whole list for the stored user id in one call and replaces the adapter data. It reloads on
 * the first lazy load and whenever "REFRESH_USER" or "refresh_matrix" is posted on LiveEventBus.
 * The banner is paused and resumed along with the fragment.
 */
package com.briravio.hanshan.module.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briravio.hanshan.R;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.base.ListFragment;
import com.briravio.hanshan.module.activity.MatrixFocusedActivity;
import com.briravio.hanshan.module.activity.WebviewActivity2;
import com.briravio.hanshan.module.adapter.MatrixAdapter;
import com.briravio.hanshan.module.entity.MatrixPagerResult;
import com.briravio.hanshan.module.entity.RefreshMatrix;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.view.RollPagerView;

import java.util.ArrayList;

import retrofit2.Call;

public class MatrixFragment extends ListFragment {

    private MatrixAdapter mAdapter;
    private RollPagerView bannerView;
    private RelativeLayout rlMyFocus;
    private RelativeLayout rlApply;

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new MatrixAdapter(mContext, new ArrayList<>());
        mRvData.setAdapter(mAdapter);
        // The header is inflated with a null parent, so its root layout parameters from XML are
        // not resolved against a parent.
        View headView = LayoutInflater.from(mContext)
                .inflate(R.layout.matrix_head_layout, null);
        bannerView = headView.findViewById(R.id.banner);
        rlMyFocus = headView.findViewById(R.id.rl_media_matrix);
        rlApply = headView.findViewById(R.id.rl_apply_for_in);
        mAdapter.setHeaderView(headView);
        // Both observers are tied to this fragment's lifecycle. Each post triggers a full reload,
        // and the posted value is ignored.
        LiveEventBus.get("REFRESH_USER", Boolean.class).observe(this, refreshObserver);
        LiveEventBus.get("refresh_matrix",RefreshMatrix.class).observe(this,new Observer<RefreshMatrix>() {
            @Override
            public void onChanged(@Nullable RefreshMatrix refreshMatrix) {
                requestData();
            }
        });
    }

    @Override
    protected void initClick() {
        super.initClick();
        rlMyFocus.setOnClickListener(v -> {
            // Opening the followed list needs a signed-in user; otherwise a login dialog is shown.
            if (!APP.getInstance().checkUser()) {
                showLoginDialog();
            } else {
                startActivity(new Intent(mContext, MatrixFocusedActivity.class));
            }
        });

        rlApply.setOnClickListener(v -> startActivity(new Intent(mContext, WebviewActivity2.class)
                .putExtra("title", "申请入驻").putExtra("url", "http://app.media.example/index.php?id=wxsubmit")));
    }

    @Override
    public void lazyLoad() {
        if (!isLoad) {
            mStatusView.showLoading();
            requestData();
        }
    }

    protected Observer<Boolean> refreshObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            requestData();
        }
    };

    @Override
    protected void requestData() {
        String userId = SpUtils.getString("userId");
        Call<MatrixPagerResult> call = RetrofitApi.getService(HanShanApi.class)
                .getMatrix(userId);
        call.enqueue(new BaseCallBack<MatrixPagerResult>() {
            @Override
            public void onSuccessful(Call<MatrixPagerResult> call, MatrixPagerResult result) {
                // A null or empty content list shows the empty state and leaves the adapter's
                // earlier data in place.
                if (result.getContent() == null || result.getContent().size() == 0) {
                    mStatusView.showEmpty();
                } else {
                    mStatusView.showContent();
                    mAdapter.setNewData(result.getContent());
                }
                mAdapter.notifyDataSetChanged();
                // The refresh indicator is stopped on both success and failure.
                mRefreshLayout.finishRefresh();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                mStatusView.showNoNetwork();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner rolling resumes with the fragment and is paused in onPause, so it does not run
        // while the fragment is paused.
        bannerView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.pause();
    }
}
