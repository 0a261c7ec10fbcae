/*
 * Shows one matrix's profile (avatar, counts and a follow toggle) above two tabbed pages of
 * articles built from the same response. initView reads url, id and focusOn from the intent and
 * sets the toggle, then calls load. When load succeeds it parses "projectinfo" into matrixProBean
 * and runs showDetails, which fills the header, takes the follow state from the server and
 * rebuilds the pages through initChannelData and initTabIndicator. The follow state is kept in
 * focusOn, where "1" means followed, and each change is pushed to the button, every page fragment
 * and the "refresh_matrix" bus event. A reload also follows any "REFRESH_USER" event.
 */
package com.briravio.hanshan.module.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.module.adapter.BaseFragmentPagerAdapter;
import com.briravio.hanshan.module.entity.MatrixProBean;
import com.briravio.hanshan.module.entity.RefreshMatrix;
import com.briravio.hanshan.module.fragment.MatrixNewFragment;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.GlideUtils;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.ToastUtils;
import com.briravio.hanshan.utils.UIUtil;
import com.briravio.hanshan.view.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;

public class MatrixDetailsActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    public LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ll_main_top_bar)
    public LinearLayout mLlTopBar;
    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_article_no)
    TextView mTvArticleNo;
    @BindView(R.id.tv_fans_no)
    TextView mTvFansNo;
    @BindView(R.id.tv_praise_no)
    TextView mTvPraiseNo;
    @BindView(R.id.load_btn_focus)
    TextView mLoadBtnFocus;
    @BindView(R.id.title_tab)
    MagicIndicator tabIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.status_view)
    public MultipleStatusView mStatusView;

    /**
     * Tab labels from the matrix_title array; getCount and getTitleView read this list, so it must
     * be set before the navigator is built.
     */
    private List<String> titles;
    /**
     * Pages in tab order: index 0 from all articles, index 1 from video articles. Every entry is
     * cast to MatrixNewFragment when the follow state is passed on, so only that type may be
     * added.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private BaseFragmentPagerAdapter pageAdapter;
    private String url;
    private String id;
    /**
     * Follow state as text; only the exact value "1" counts as followed, so null, empty or "0" all
     * show the unfollowed label and selection.
     */
    private String focusOn;
    private boolean isRefreshHead = false;
    /**
     * Last parsed details; null until the first successful load, which the retry handler uses to
     * choose between reloading and rebuilding the tabs.
     */
    MatrixProBean matrixProBean;
    @Override
    protected int getLayout() {
        return R.layout.activity_matrix_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fixed title shown until showDetails replaces it with the matrix's protitle.
        mTvTitle.setText("矩阵");
        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        focusOn = getIntent().getStringExtra("focusOn");

        // The toggle first takes the intent's value so it is right before the reply arrives;
        // showDetails later overwrites it with the server's judgeif.
        mLoadBtnFocus.setSelected(!TextUtils.isEmpty(focusOn) && focusOn.equals("1"));
        mLoadBtnFocus.setText(!TextUtils.isEmpty(focusOn) && focusOn.equals("1")?"已关注":"关注");
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        load(url);

        // Any REFRESH_USER event reloads the details, so the request is sent again with whatever
        // user id is stored at that moment; the Boolean carried is ignored.
        LiveEventBus.get("REFRESH_USER", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean refreshed) {
                        load(url);
                    }
                });

        // Events for other matrices are skipped by comparing ids; for this one the button and
        // every page take the new state. Posts from focusMatrix and unFocusMatrix also arrive here
        // and reapply the state they already set.
        LiveEventBus.get("refresh_matrix", RefreshMatrix.class)
                .observe(this, new Observer<RefreshMatrix>() {
                    @Override
                    public void onChanged(@Nullable RefreshMatrix refreshMatrix) {
                        if(refreshMatrix.getId()!=null&&refreshMatrix.getId().equals(id)){
                            focusOn = refreshMatrix.getFocusOn();
                            mLoadBtnFocus.setSelected(!TextUtils.isEmpty(focusOn) && focusOn.equals("1"));
                            mLoadBtnFocus.setText(!TextUtils.isEmpty(focusOn) && focusOn.equals("1")?"已关注":"关注");
                            for (Fragment fragment:fragments){
                                ((MatrixNewFragment)fragment).setFocusOn(focusOn);
                            }
                        }
                    }
                });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the top bar by the status-bar height so the title row is not drawn under the status
        // bar.
        int statusHeight = UIUtil.getStatusBarHeight(mContext);
        mLlTopBar.setPadding(0, statusHeight, 0, 0);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Sends the path with the stored user id; the reply's judgeif becomes the follow state in
     * showDetails.
     */
    protected void load(String path) {
        String userId = SpUtils.getString("userId");
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(path,userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                // Only the "projectinfo" object of the reply is used; header, tabs and follow
                // state are all built from it.
                matrixProBean = JSON.parseObject(object.getString("projectinfo"),MatrixProBean.class);
                showDetails();
            }
            @Override
            protected void onFail(String error) {
                super.onFail(error);
                // A failed load shows the error state; its retry calls load again while
                // matrixProBean is still null.
                mStatusView.showError();
            }
        });
    }

    /**
     * Unfollows on the server; local state changes only on success, so a failed request leaves the
     * button and pages as they were.
     */
    protected void unFocusMatrix(String id, String userId) {
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).unFocusMatrix(id,userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                // State is set before the label, selection and pages are updated, so all three
                // read the same value.
                focusOn = "0";
                mLoadBtnFocus.setText("关注");
                mLoadBtnFocus.setSelected(!TextUtils.isEmpty(focusOn) && focusOn.equals("1"));
                for (Fragment fragment:fragments){
                    ((MatrixNewFragment)fragment).setFocusOn(focusOn);
                }
                // The reply's "content" text is shown as the toast.
                ToastUtils.showToast(object.getString("content"));
                // Other screens observing "refresh_matrix" are notified of this matrix's id and
                // state. This screen receives the event too.
                LiveEventBus.get("refresh_matrix").post(new RefreshMatrix(id, focusOn));
            }
            @Override
            protected void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    /**
     * Mirror of unFocusMatrix that sets "1" and shows the followed label, and posts the same event
     * so other screens for this matrix update.
     */
    protected void focusMatrix(String id, String userId) {
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).focusMatrix(id,userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                focusOn = "1";
                mLoadBtnFocus.setText("已关注");
                mLoadBtnFocus.setSelected(!TextUtils.isEmpty(focusOn) && focusOn.equals("1"));
                for (Fragment fragment:fragments){
                    ((MatrixNewFragment)fragment).setFocusOn(focusOn);
                }
                ToastUtils.showToast(object.getString("content"));
                LiveEventBus.get("refresh_matrix").post(new RefreshMatrix(id, focusOn));
            }
            @Override
            protected void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    /**
     * Runs after each successful load and overwrites whatever follow state the intent or an
     * earlier event set.
     */
    private void showDetails() {
        mTvTitle.setText(matrixProBean.getProtitle());

        GlideUtils.load(matrixProBean.getProico(),mCivAvatar);
        mTvArticleNo.setText(matrixProBean.getCountpro());
        mTvFansNo.setText(matrixProBean.getTotalfocusnums());
        mTvPraiseNo.setText(matrixProBean.getTotalpraisenums());
        // String.valueOf turns the server value into text; e.g. 1 becomes "1" and shows as
        // followed, while any other value shows as not followed.
        focusOn = String.valueOf(matrixProBean.getJudgeif());
        mLoadBtnFocus.setSelected(!TextUtils.isEmpty(focusOn) && focusOn.equals("1"));
        mLoadBtnFocus.setText(!TextUtils.isEmpty(focusOn) && focusOn.equals("1")?"已关注":"关注");
        // The pages are rebuilt on every load so they get the new article lists and the current
        // follow state.
        initChannelData();
    }

    @Override
    protected void initClick() {
        mLlBack.setOnClickListener(v->finish());
        // Retry shows the loading state first; initChannelData switches it back to content once
        // the tabs exist.
        mStatusView.setOnRetryClickListener(v->{
            mStatusView.showLoading();
            // details never loaded: fetch them again instead of building tabs from nothing
            if (matrixProBean == null) {
                load(url);
            } else {
                initChannelData();
            }
        });
        // Without a stored user id the login screen opens and no request is sent; with one, the
        // current focusOn picks unfollow when it is "1" and follow otherwise.
        mLoadBtnFocus.setOnClickListener(v->{
            String userId = SpUtils.getString("userId");
            if(!TextUtils.isEmpty(userId)){
                if(!TextUtils.isEmpty(focusOn) && focusOn.equals("1")){
                    unFocusMatrix(id,userId);
                }else{
                    focusMatrix(id,userId);
                }
            }else{
                startActivity(new Intent(mContext,LoginActivity.class));
            }
        });
    }

    /**
     * 初始化频道数据
     *
     */
    private void initChannelData() {
        titles = Arrays.asList(mContext.getResources().getStringArray(R.array.matrix_title));
        // Old pages are dropped and the pager's views cleared before new fragments are added, so a
        // reload replaces the two tabs instead of adding two more.
        fragments.clear();
        viewPager.removeAllViewsInLayout();
        // Each page gets its tab's article data and the follow state at build time; later changes
        // reach it through setFocusOn.
        fragments.add(MatrixNewFragment.newInstance(matrixProBean.getAllarticle(),focusOn));

        fragments.add(MatrixNewFragment.newInstance(matrixProBean.getVideoarticle(),focusOn));

        pageAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments,titles);
        viewPager.setAdapter(pageAdapter);
        // The offscreen limit equals the page count, here 2, so both pages stay created while the
        // user swipes between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        initTabIndicator();
        // Content is shown only after the pages and tabs exist.
        mStatusView.showContent();
    }

    /**
     * 初始化tab指示器
     *
     */
    private void initTabIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tab titles across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E11515"));
                simplePagerTitleView.setText(titles.get(index));
                // The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not
                // scaled a second time.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,  getResources().getDimensionPixelSize(R.dimen.home_project_title_size));
                // Tapping a title selects the page at the same index, which relies on titles and
                // fragments sharing one order.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below rather than at the
                // title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3));
                // The start edge accelerates and the end edge decelerates as the line moves
                // between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#fd6709"));
                return linePagerIndicator;
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        // The pager's scroll and selection are forwarded so the tab line follows swipes. The
        // listener of an earlier load goes first.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabIndicator.onPageScrolled(position,positionOffset,positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tabIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tabIndicator.onPageScrollStateChanged(state);
            }
        });
    }

}
