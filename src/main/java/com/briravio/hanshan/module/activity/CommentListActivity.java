/*
 * Shows one news item's header and a paged, pull-to-refresh list of its comments, and lets a
 * logged-in user post a new comment from a bottom dialog. initView reads the NewsBean passed by
 * actionStar, fills the header and starts the first load; the refresh and load-more callbacks then
 * set isRefresh and page before calling getCommentList. That request's callbacks replace or extend
 * commentList, copy the server's page counters, and stop whichever indicator isRefresh names. A
 * successful submitComment switches back to refresh mode on page 1 and reloads, so the new comment
 * shows in a fresh first page.
 */
package com.briravio.hanshan.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.module.adapter.CommentListAdapter;
import com.briravio.hanshan.module.entity.CommentListResult;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.module.entity.StringResult;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.SoftKeyboardUtil;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.ToastUtils;
import com.briravio.hanshan.utils.UIUtil;
import com.briravio.hanshan.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CommentListActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    public LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ll_top_bar)
    public LinearLayout mLlTopBar;
    @BindView(R.id.tv_news_title)
    public TextView mTvNewsTitle;
    @BindView(R.id.tv_news_src)
    public TextView mTvNewsSrc;
    @BindView(R.id.tv_news_date)
    public TextView mTvNewsDate;
    @BindView(R.id.tv_comment_count)
    public TextView mTvAllCommentCount;
    @BindView(R.id.rv_data)
    public RecyclerView mRvData;
    @BindView(R.id.status_view)
    public MultipleStatusView mStatusView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_comment_bottom)
    RelativeLayout mRlCommentBottom;
    @BindView(R.id.bottom)
    View bottom;


    private CommentListAdapter mAdapter;


    /**
     * Mode flag read by the success callback, which clears the list only when true, and by
     * onRefreshAndLoadComplete to pick which indicator to stop.
     */
    private boolean isRefresh = true;
    /**
     * Pages start at 1. After every successful load this is overwritten with the page the server
     * reports; a failed load-more takes its step back.
     */
    protected Integer page = 1;
    protected Integer pageSize = 15;
    /**
     * total and totalPage start at 0 and are only set from a successful response, so before the
     * first success a load-more finds page 2 > 0 and makes no request.
     */
    protected Integer total = 0;
    protected Integer totalPage = 0;


    /**
     * Passed to the adapter at creation and changed in place, followed by notifyDataSetChanged,
     * rather than being replaced.
     */
    private List<CommentListResult.ContentBean.RslistBean> commentList = new ArrayList<>();

    NewsBean newsBean;

    /**
     * One dialog instance is reused for every time the comment box is opened.
     */
    private NiceDialog niceDialog;

    /**
     * Set each time the dialog builds its views, and read by the submit click handler.
     */
    EditText editText;
    TextView tvComment;


    /**
     * Packs the news item under the "intent_param" key that initView reads back.
     */
    public static void actionStar(Context context, NewsBean newsBean) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("intent_param", newsBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without this extra newsBean stays null, and the header fill and the first load below are
        // skipped.
        newsBean = (NewsBean) getIntent().getSerializableExtra("intent_param");
        mRlCommentBottom.setVisibility(View.GONE);
        mTvTitle.setText("评论");

        niceDialog = new NiceDialog();
        mAdapter = new CommentListAdapter(mContext, commentList);
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        mRvData.setAdapter(mAdapter);


        if (newsBean != null) {

            mTvNewsTitle.setText(newsBean.getTitle());
            mTvNewsSrc.setText(newsBean.getSource());
            // The date is only formatted when present, so an empty dateline leaves the layout's
            // default text.
            if (!TextUtils.isEmpty(newsBean.getDateline()))
                mTvNewsDate.setText(DateUtils.MonthDate(newsBean.getDateline()));

            if (TextUtils.isEmpty(newsBean.getSource())) {

                mTvNewsSrc.setVisibility(View.GONE);
            }

            // The loading dialog is closed by either getCommentList callback.
            showLoadingDialog();
            getCommentList();

        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        int statusBarHeight = UIUtil.getStatusBarHeight(this);
        mLlTopBar.setPadding(0, statusBarHeight, 0, 0);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @OnClick({R.id.ll_comment_edit})
    public void onClick(View view) {

        // ll_comment_edit is the only id bound to this handler, and it opens the write-comment
        // dialog.
        switch (view.getId()) {

            case R.id.ll_comment_edit:
                showCommentDialog();
                break;
        }
    }

    @Override
    protected void initClick() {
        super.initClick();

        mLlBack.setOnClickListener(view -> {
            finish();
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1 in refresh mode, so the next success
                // clears the list first.
                isRefresh = true;
                page = 1;
                getCommentList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // The page is stepped before the range check; e.g. with totalPage 3 and page 3 it
                // becomes 4, which exceeds 3, so no request is made and only the indicator is
                // stopped.
                page++;
                if (page > totalPage) {
                    ToastUtils.showToast("没有更多数据了");
                    onRefreshAndLoadComplete();
                } else {
                    getCommentList();
                }
            }
        });


        // Retry reuses the current page and mode, so it repeats whatever request last ran.
        mStatusView.setOnRetryClickListener(v -> {
            mStatusView.showLoading();
            getCommentList();
        });
    }


    private void getCommentList() {


        // Sends the news id and the current page; the page size is not part of this request.
        Call<CommentListResult> call = RetrofitApi.getService(HanShanApi.class).getCommentList(newsBean.getId(), page);
        call.enqueue(new BaseCallBack<CommentListResult>() {

            @Override
            public void onSuccessful(Call<CommentListResult> call, CommentListResult result) {

                LogUtils.d(result);

                dismissLoadingDialog();
                // Only a refresh clears first; a load-more appends the new rows after the existing
                // ones.
                if (isRefresh) {
                    commentList.clear();
                }

                // All three counters come from the server; page takes the page it reports, not the
                // one that was asked for.
                total = result.getContent().getTotal();
                page = result.getContent().getPageid();
                totalPage = result.getContent().getTotalpage();
                // Puts the total into the all_comment_count string resource through String.format.
                if (total >= 0) {
                    mTvAllCommentCount.setText(String.format(getString(R.string.all_comment_count), total));

                }
                // A null row list adds nothing, so the list keeps its current rows (or stays
                // cleared on a refresh).
                if (result.getContent().getRslist() != null)
                    commentList.addAll(result.getContent().getRslist());

                // The choice looks at the merged list, so a load-more that returns no rows still
                // shows content when earlier rows exist.
                if (commentList.isEmpty()) {
                    mStatusView.showEmpty();

                } else {
                    mStatusView.showContent();
                }
                mAdapter.notifyDataSetChanged();

                onRefreshAndLoadComplete();

            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);

                // On failure the list is left as it was and a load-more gives its page back, so
                // the next one asks for it again. The indicators are stopped, so the spinner does
                // not hang.
                if (!isRefresh) {
                    page--;
                }
                dismissLoadingDialog();
                onRefreshAndLoadComplete();

            }
        });


    }

    /**
     * Stops only the indicator matching the current mode; the other one is left as it is.
     */
    protected void onRefreshAndLoadComplete() {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();

        } else {
            mRefreshLayout.finishLoadMore();
        }
    }


    /**
     * Inflates write_comment_layout anchored to the bottom of the screen inside the same reusable
     * dialog.
     */
    private void showCommentDialog() {
        niceDialog.setLayoutId(R.layout.write_comment_layout)
                .setGravity(Gravity.BOTTOM)
                .show(getSupportFragmentManager());

        // The listener binds the input field and submit button each time the dialog's views are
        // built.
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                editText = holder.getView(R.id.edit_input);
                tvComment = holder.getView(R.id.tv_submit);

                tvComment.setOnClickListener(v -> {
                    // Text that is blank after trimming is rejected, but the untrimmed text is
                    // what gets submitted below.
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        ToastUtils.showToast("请输入评论内容");
                        return;
                    }

                    // With no stored userId the login screen opens and the dialog stays open with
                    // its text.
                    String userId = SpUtils.getString("userId");
                    if (TextUtils.isEmpty(userId)) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        // The keyboard is hidden 300 ms later on the UI thread's handler, while
                        // the submission starts right away.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                SoftKeyboardUtil.hideSoft(CommentListActivity.this);
                            }
                        }, 300);
                        submitComment(newsBean.getId(),editText.getText().toString());

                    }

                });


            }
        });
    }



    /*
     * 添加评论
     * */
    final void submitComment(String newsId, String note) {
        // Reads the userId again from preferences rather than taking it from the caller, and sends
        // null as the last argument.
        showLoadingDialog();

        String userId= SpUtils.getString("userId");
        Call<StringResult> call = RetrofitApi.getService(HanShanApi.class).submitComment(userId,newsId,note,null);
        call.enqueue(new BaseCallBack<StringResult>() {

            @Override
            public void onSuccessful(Call<StringResult> call, StringResult result) {

                LogUtils.d(result);
                dismissLoadingDialog();
                // On success the dialog closes and the list reloads from its first page.
                niceDialog.dismiss();
                // Reset to refresh mode and page 1 so the reload replaces the list instead of
                // appending to it.
                isRefresh = true;
                page = 1;
                getCommentList();
                // Shows the message string that the server returns as content.
                ToastUtils.showToast(result.getContent());
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // On failure only the loading dialog is closed; the comment dialog and its text
                // stay for another try.
                dismissLoadingDialog();
            }
        });
    }



}
