/*
 * Plays one news video passed in through the launch intent and shows its title, date, source and
 * comment count, with a list of recommended videos fetched from the server below it. The shared
 * newsBean field is the current video: every display, comment, share and read-count request reads
 * its id or URLs. Choosing a recommended item overwrites that object's fields in place and reruns
 * display, comment count, playback and read counting, so later actions all target the newly picked
 * video. initClick dereferences mAdapter and llComment, which initData assigns, so initData must
 * already have run when initClick is called.
 */
package com.briravio.hanshan.module.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.listener.MyUmShareListener;
import com.briravio.hanshan.module.adapter.RecommendVideoAdapter;
import com.briravio.hanshan.module.entity.CommentListResult;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.module.entity.StringResult;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.GlideUtils;
import com.briravio.hanshan.utils.ProgressManagerImpl;
import com.briravio.hanshan.utils.SoftKeyboardUtil;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.ToastUtils;
import com.briravio.hanshan.view.StandardVideoController;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PlayVideoActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.video_player)
    VideoView mVideoView;
    @BindView(R.id.tv_news_title)
    TextView mTvNewsTitle;
    @BindView(R.id.tv_news_date)
    TextView mTvNewsDate;

    @BindView(R.id.tv_comment_badge)
    TextView mTvCommentBadge;
    @BindView(R.id.ll_share_friends)
    LinearLayout mLlShareFriends;
    @BindView(R.id.ll_share_wechat)
    LinearLayout mLlShareWeChat;
    @BindView(R.id.ll_share_qq)
    LinearLayout mLlShareQQ;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    private RecommendVideoAdapter mAdapter;

    private LinearLayout llComment;
    private List<NewsBean> newsBeans = new ArrayList<>();


    /**
     * Puts the NewsBean under "intent_param", the same key initView reads back with
     * getSerializableExtra and casts to NewsBean.
     */
    public static void actionStar(Context context, NewsBean newsBean) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("intent_param", newsBean);
        context.startActivity(intent);
    }

    /**
     * Mutated field by field when a recommended item is clicked, never replaced, so any holder of
     * this reference sees the switch too.
     */
    NewsBean newsBean;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without this extra newsBean stays null; initNewsInfo and starPlay check for that before
        // using it.
        newsBean = (NewsBean) getIntent().getSerializableExtra("intent_param");
        LogUtils.d(JSON.toJSONString(newsBean));

    }

    @Override
    protected void initData() {
        super.initData();
        getCommentList();
        niceDialog = new NiceDialog();
        // The adapter starts on the empty field list; getRecommendList later swaps in the parsed
        // server list with setNewData.
        mAdapter = new RecommendVideoAdapter(mContext, newsBeans);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mAdapter);
        llComment = findViewById(R.id.ll_comment_edit);
        initNewsInfo();
        getRecommendList();
        // Position -1 tells addReadQuantity's callback that this video has no row in the list, so
        // no adapter item is updated.
        addReadQuantity(newsBean.getId(), -1);

    }


    @OnClick({R.id.ll_comment_edit, R.id.rl_comment_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comment_edit:
                showCommentDialog();
                break;
            case R.id.rl_comment_bottom:
                //查看全部评论
                CommentListActivity.actionStar(mContext, newsBean);

                break;
        }
    }


    @Override
    protected void initClick() {
        super.initClick();

        mIvLeft.setOnClickListener(v -> finish());
        mIvRight.setOnClickListener(v -> {
            // Code 0 opens the selection panel instead of sharing straight to one platform; codes
            // 1 to 3 are used by the three share rows below.
            toShareAll(newsBean.getShareurl(), newsBean.getUrl(), newsBean.getTitle(), "", 0);

        });
        // Copies nine fields of the clicked item into newsBean; fields not copied, such as
        // videoarrs, keep the values of the video that opened the screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsBean item = mAdapter.getItem(position);
            newsBean.setId(item.getId());
            newsBean.setVideo(item.getVideo());
            newsBean.setTitle(item.getTitle());
            newsBean.setThumb(item.getThumb());
            newsBean.setDateline(item.getDateline());
            newsBean.setHits(item.getHits());
            newsBean.setShareurl(item.getShareurl());
            newsBean.setUrl(item.getUrl());
            newsBean.setSource(item.getSource());

            initNewsInfo();
            getCommentList();
            // initNewsInfo starts playback only for a non-empty URL, so this call is what shows
            // the "empty address" toast when the picked item has no video.
            starPlay();
            // Passing the clicked position lets the read-count response rewrite that row's hits.
            addReadQuantity(newsBean.getId(), position);
        });
        //评论框
        llComment.setOnClickListener(v -> showCommentDialog());
        //分享到朋友圈
        mLlShareFriends.setOnClickListener(v -> {
            toShareAll(newsBean.getShareurl(), newsBean.getUrl(), newsBean.getTitle(), "", 1);
        });
        //分享到微信
        mLlShareWeChat.setOnClickListener(v -> {
            toShareAll(newsBean.getShareurl(), newsBean.getUrl(), newsBean.getTitle(), "", 2);
        });
        //分享到QQ
        mLlShareQQ.setOnClickListener(v -> {
            toShareAll(newsBean.getShareurl(), newsBean.getUrl(), newsBean.getTitle(), "", 3);
        });

    }


    /**
     * Each call builds a new controller and progress manager, releases the player, sets the new
     * URL and loads the thumbnail into the controller's thumb view. If the dateline is empty, the
     * date line keeps whatever text it showed before.
     */
    private void initNewsInfo() {
        if (newsBean != null) {
            mTvNewsTitle.setText(newsBean.getTitle());
            if (!TextUtils.isEmpty(newsBean.getDateline())) {
                mTvNewsDate.setText(DateUtils.MonthDate(newsBean.getDateline()) + "        " + newsBean.getSource());
            }
            StandardVideoController mController = new StandardVideoController(mContext);
            mVideoView.setProgressManager(new ProgressManagerImpl());
            mVideoView.setVideoController(mController);
            // 换地址前停下正在播的视频，它的进度才记在它自己的地址下
            mVideoView.release();
            mVideoView.setUrl(newsBean.getVideo());
            GlideUtils.load(newsBean.getThumb(), mController.getThumb());
            if (!TextUtils.isEmpty(newsBean.getVideo())) {
                mVideoView.start();
                // Asks the player to begin this playback at position 0.
                mVideoView.skipPositionWhenPlay(0);
            }
        }


    }

    /**
     * Releases only a player that is currently playing, then starts it, unless the URL is empty,
     * in which case it shows a toast and does not start.
     */
    private void starPlay() {
        if (newsBean != null) {
            if (mVideoView.isPlaying()) {
                mVideoView.release();
            }
            if (TextUtils.isEmpty(newsBean.getVideo())) {
                ToastUtils.showToast("播放地址为空");
                return;
            }
            mVideoView.start();

        }
    }

    /**
     * Created once in initData and reused by every showCommentDialog call.
     */
    private NiceDialog niceDialog;

    /**
     * Sets a new convert listener on each call, replacing the previous one. Submitting
     * whitespace-only text shows a toast. With no stored "userId" it opens LoginActivity and
     * leaves the dialog open; otherwise it hides the keyboard after a delay and sends the comment.
     */
    private void showCommentDialog() {
        niceDialog.setLayoutId(R.layout.write_comment_layout)
                .setGravity(Gravity.BOTTOM).show(getSupportFragmentManager());
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                editText = holder.getView(R.id.edit_input);
                tvComment = holder.getView(R.id.tv_submit);

                tvComment.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        ToastUtils.showToast("请输入评论内容");
                        return;
                    }
                    // The stored "userId" is used both as the login check here and as the token
                    // that submitComment sends.
                    String token = SpUtils.getString("userId");
                    if (TextUtils.isEmpty(token)) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {

                        // The Handler is bound to the looper of the thread running this click
                        // handler, and it hides the keyboard 300 ms later.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                SoftKeyboardUtil.hideSoft(PlayVideoActivity.this);
                            }
                        }, 300);

                        // The trimmed text was used only for the emptiness check; the raw,
                        // untrimmed text is what gets sent.
                        submitComment(newsBean.getId(), editText.getText().toString());
                    }
                });
            }
        });
    }


    /**
     * Reassigned whenever the dialog converts its view; the submit click reads editText from here.
     */
    TextView tvComment;
    EditText editText;

    /**
     * On success it hides the loading dialog, closes the comment dialog, refreshes the badge count
     * and toasts the server's message. On failure it only hides the loading dialog, so the dialog
     * and its typed text stay open.
     */
    final void submitComment(String id, String content) {
        showLoadingDialog();
        String token = SpUtils.getString("userId");
        Call<StringResult> call = RetrofitApi.getService(HanShanApi.class).submitComment(token, id, content, null);
        call.enqueue(new BaseCallBack<StringResult>() {
            @Override
            public void onSuccessful(Call<StringResult> call, StringResult result) {
                LogUtils.d(result);
                dismissLoadingDialog();
                niceDialog.dismiss();
                getCommentList();
                ToastUtils.showToast(result.getContent());
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * A non-empty videoarrs is used as the complete request URL; otherwise a fixed random-video
     * endpoint is loaded. The "content" field of the reply is parsed as a NewsBean array and
     * replaces the list.
     */
    private void getRecommendList() {
        String url;
        if (TextUtils.isEmpty(newsBean.getVideoarrs())) {
            url = "http://video-portal.example/apps/index.php?f=randomvideo&c=index";
        } else {
            url = newsBean.getVideoarrs();
        }
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(url, null);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject jsonObject) {
                LogUtils.d(jsonObject);
                dismissLoadingDialog();
                // This local list shadows the newsBeans field, which keeps its original contents.
                List<NewsBean> newsBeans = JSON.parseArray(jsonObject.getString("content"), NewsBean.class);
                mAdapter.setNewData(newsBeans);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            protected void onFail(String errorMsg) {
                LogUtils.d(errorMsg);
            }
        });
    }

    /**
     * The server answers with the updated count in "content". For example, clicking row 3 with a
     * reply content of 128 sets row 3's hits to "128" and redraws only that row.
     */
    private void addReadQuantity(String id, int position) {
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).addReadedQuantity(id);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject jsonObject) {
                LogUtils.d(jsonObject);
                Integer content = jsonObject.getInteger("content");
                if (position >= 0) {
                    mAdapter.getItem(position).setHits(String.valueOf(content));

                    mAdapter.notifyItemChanged(position);
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                LogUtils.d(errorMsg);
            }
        });
    }

    /**
     * The link is surl, falling back to url when surl is empty. The title serves as both title and
     * description, and the thumbnail comes from newsBean rather than a parameter, with the
     * launcher icon as fallback.
     */
    private void toShareAll(String surl, String url, String title, String desc, int position) {
        String shareUrl = "";
        if (TextUtils.isEmpty(surl)) {
            shareUrl = url;
        } else {

            shareUrl = surl;
        }

        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);
        if (!TextUtils.isEmpty(newsBean.getThumb())) {
            UMImage thumb = new UMImage(this, newsBean.getThumb());
            web.setThumb(thumb);
        } else {
            UMImage thumb = new UMImage(this, R.mipmap.ic_launcher);
            web.setThumb(thumb);
        }
        web.setDescription(title);

        ShareAction shareAction = new ShareAction(this).withMedia(web).setCallback(new MyUmShareListener());
        //选择分享到哪个平台
        switch (position) {
            case 0:
                shareAction.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open();
                break;
            case 1:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                break;
            case 2:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                break;
            case 3:
                shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                break;
        }


    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the activity handles the configuration change itself and is not
        // recreated, so the immersion bar is applied again here.
        initImmersionBar();
    }

    @Override
    public void onBackPressed() {

        // The player's onBackPressed returns true when it consumed the key itself; only when it
        // did not, or there is no player, does the activity handle back.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge on every return to the foreground, so comments posted from other
        // screens show up here.
        getCommentList();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paused, not released, so onResume can carry on; onDestroy releases it.
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mVideoView != null) {
            // The only place the player is released on the way out; onPause and onStop just pause
            // it.
            mVideoView.release();
        }
    }

    /**
     * Requests comments for the current id with 10 as the second argument and reads only the
     * total. For example, total 0 hides the badge without changing its text, while 5 sets "5" and
     * shows it. A failed request leaves the badge as it was.
     */
    private void getCommentList() {
        Call<CommentListResult> call = RetrofitApi.getService(HanShanApi.class).getCommentList(newsBean.getId(), 10);
        call.enqueue(new BaseCallBack<CommentListResult>() {
            @Override
            public void onSuccessful(Call<CommentListResult> call, CommentListResult result) {
                LogUtils.d(result);
                int total = result.getContent().getTotal();
                if (total > 0) {
                    mTvCommentBadge.setText(String.valueOf(total));
                }
                mTvCommentBadge.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onFail(String errorMsg) {

            }
        });
    }


}
