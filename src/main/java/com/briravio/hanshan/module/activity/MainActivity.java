/*
 * Hosts five bottom tabs, showing one fragment at a time in fragment_content and highlighting the
 * matching icon and label. A tab changes either by touching its layout in onTouch or by posting an
 * index on the SWITCH_TAB bus key. Both paths call setNormal, then switchFragment, then mark the
 * chosen tab. switchFragment hides currentFragment, so it relies on showFragment01 having set that
 * field first. Links from outside travel from the launch or new intent through postOutLink onto
 * the OUT_LINK_FOR bus and back to the observer registered in initData, which opens the article
 * screen.
 */
package com.briravio.hanshan.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briravio.hanshan.R;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.common.Constant;
import com.briravio.hanshan.imageLoader.GlideLoader;
import com.briravio.hanshan.module.entity.OutLinkTask;
import com.briravio.hanshan.module.entity.UserInfo;
import com.briravio.hanshan.module.fragment.Fragment_04;
import com.briravio.hanshan.module.fragment.HomeFragment;
import com.briravio.hanshan.module.fragment.LifeFragment;
import com.briravio.hanshan.module.fragment.LiveFragment;
import com.briravio.hanshan.module.fragment.MatrixFragment;
import com.briravio.hanshan.permissions.PerUtils;
import com.briravio.hanshan.permissions.PerimissionsCallback;
import com.briravio.hanshan.permissions.PermissionEnum;
import com.briravio.hanshan.permissions.PermissionManager;
import com.briravio.hanshan.utils.Clickable;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.ToastUtils;
import com.briravio.hanshan.utils.UIUtil;
import com.briravio.hanshan.utils.UpdateManager;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.iv_01)
    ImageView iv_01;
    @BindView(R.id.iv_02)
    ImageView iv_02;
    @BindView(R.id.iv_03)
    ImageView iv_03;
    @BindView(R.id.iv_04)
    ImageView iv_04;
    @BindView(R.id.iv_05)
    ImageView iv_05;
    @BindView(R.id.ll_01)
    LinearLayout ll_01;
    @BindView(R.id.ll_02)
    LinearLayout ll_02;
    @BindView(R.id.ll_03)
    LinearLayout ll_03;
    @BindView(R.id.ll_04)
    LinearLayout ll_04;
    @BindView(R.id.ll_05)
    LinearLayout ll_05;
    @BindView(R.id.tv_tab_01)
    TextView tv_tab1;
    @BindView(R.id.tv_tab_02)
    TextView tv_tab2;
    @BindView(R.id.tv_tab_03)
    TextView tv_tab3;
    @BindView(R.id.tv_tab_04)
    TextView tv_tab4;
    @BindView(R.id.tv_tab_05)
    TextView tv_tab5;
    @BindView(R.id.ll_main_top_bar)
    LinearLayout ll_top_bar;
    @BindView(R.id.rl_top_bar)
    RelativeLayout mRlTopBar;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.civ_avatar)
    ImageView mCivAvatar;

    private FragmentManager fragmentManager;
    /**
     * The fragment now shown; switchFragment compares against it to skip a switch to the open tab,
     * and hides it when another tab opens.
     */
    private Fragment currentFragment = null;
    /**
     * Each tab keeps one fragment instance for the activity's life, and switchFragment hides
     * rather than removes it, so a tab's state survives switching away and back.
     */
    private HomeFragment homeFragment;
    private LifeFragment lifeFragment;
    private MatrixFragment matrixFragment;
    private Fragment_04 fragment_04;
    private LiveFragment liveFragment;
    /**
     * Last index received on SWITCH_TAB; switches made by touch do not update it.
     */
    private int index = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * A link from outside is handed on when the activity is first created, not when it is
     * recreated (rotation) or reopened from recent tasks.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            postOutLink(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A running instance receives later links here, so each new intent is posted without the
        // recreation check done in onCreate.
        postOutLink(intent);
    }

    /**
     * Posts the action and id of a link such as hanshan://open?action=article&id=123 as the
     * OUT_LINK_FOR task. An intent without such a link posts nothing.
     */
    private void postOutLink(Intent intent) {
        Uri uri = intent.getData();
        // getQueryParameter throws on opaque URIs, so only hierarchical URIs reach it; a missing
        // action or id parameter is posted as null.
        if (uri == null || uri.isOpaque()) return;
        OutLinkTask task = new OutLinkTask();
        task.setAction(uri.getQueryParameter("action"));
        task.setId(uri.getQueryParameter("id"));
        LiveEventBus.get(Constant.OUT_LINK_FOR, OutLinkTask.class).post(task);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The top bar is padded down by the status bar height so its content starts below the
        // status bar, e.g. a 24 px status bar gives 24 px of top padding.
        int height = UIUtil.getStatusBarHeight(this);
        ll_top_bar.setPadding(0, height, 0, 0);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        super.initView();
        // All five fragments are created up front; switchFragment adds each one to the container
        // only the first time it is shown.
        fragmentManager = getSupportFragmentManager();
        homeFragment = new HomeFragment();
        liveFragment = new LiveFragment();
        matrixFragment = new MatrixFragment();
        fragment_04 = new Fragment_04();
        lifeFragment = new LifeFragment();
        // The tab layouts use touch listeners rather than click listeners, so onTouch both
        // animates the press and switches the tab.
        ll_01.setOnTouchListener(this);
        ll_02.setOnTouchListener(this);
        ll_03.setOnTouchListener(this);
        ll_04.setOnTouchListener(this);
        ll_05.setOnTouchListener(this);
        // Home is shown with replace, so any fragment already in the container is removed first.
        showFragment01();
        iv_01.setSelected(true);
        mIvLeft.setImageResource(R.mipmap.ic_search);
        UpdateManager.getInstance(mContext).Request();

        // The dialog appears on every start until the user agrees, which stores false under
        // show_ysxy; the default of true makes it appear on the first run.
        if (SpUtils.getBoolean("show_ysxy",true))showYSXYDialog();

        // Permission checking starts at once, alongside the dialog; denials lead to the
        // explanation dialog built in PermissionDenied.
        checkPermissions();

    }

    private void showYSXYDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_ysxy_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvNoAgree = holder.getView(R.id.tv_cancel);
                        TextView tvAgree = holder.getView(R.id.tv_sure);
                        TextView tvClick = holder.getView(R.id.tv_click);
                        String tt="   如您同意";
                        String yx="《隐私协议》";
                        SpannableString spannableString = new SpannableString(tt+yx+"，可点击“同意”开始使用我们的产品和相关服务。");
                        // The span runs from tt.length() to (tt+yx).length(), so it covers exactly
                        // the text of yx, and only that part of the sentence opens the web page.
                        spannableString.setSpan(new Clickable(() -> {
                            Intent intent=new Intent(mContext, WebviewActivity2.class)
                                    .putExtra("url","http://app.newsapp.example/ys.html")
                                    .putExtra("title","用户隐私协议")
                                    .putExtra("isCanShare",false);
                            startActivity(intent);
                        }, true), tt.length(), (tt+yx).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tvClick.setText(spannableString);
                        // LinkMovementMethod passes taps on the TextView to the clickable span;
                        // without it the span would not react.
                        tvClick.setMovementMethod(LinkMovementMethod.getInstance());

                        // Refusing closes the activity without storing anything, so the dialog is
                        // shown again on the next start.
                        tvNoAgree.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            finish();
                        });

                        tvAgree.setOnClickListener(v1 -> {
                            dialog.dismiss();
                            // The flag is stored only on agreement, which is what stops
                            // showYSXYDialog from being called again in initView.
                            SpUtils.put("show_ysxy",false);
                        });
                    }
                })
                .setOutCancel(false)
                .setAnimStyle(R.style.dialog_animation_share)
                .show(getSupportFragmentManager());
    }

    @Override
    protected void initData() {
        super.initData();

        // Other screens can change tabs by posting an index to SWITCH_TAB; the observer is bound
        // to this activity's lifecycle.
        LiveEventBus.get(SWITCH_TAB, Integer.class).observe(this, switchTab);

        // The avatar is drawn once now and again each time true is posted on REFRESH_USER.
        showUserAvatar();
        LiveEventBus.get("REFRESH_USER", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean)showUserAvatar();
            }
        });

        // observeSticky also delivers the last task posted before this activity subscribed, so a
        // link opened before startup is still handled. Only the "article" action opens a screen,
        // and the task id is appended to the detail URL. The task is dropped with this activity's
        // observer, so a recreated or later started activity does not open it again.
        LiveEventBus.config(Constant.OUT_LINK_FOR).autoClear(true);
        LiveEventBus.get(Constant.OUT_LINK_FOR, OutLinkTask.class).observeSticky(this, new Observer<OutLinkTask>() {
            @Override
            public void onChanged(@Nullable OutLinkTask task) {
                LogUtils.d(task);
                if ("article".equals(task.getAction())){
                    mContext.startActivity(new Intent(mContext, WebviewActivity2.class).putExtra("url", "http://newsapp.example/apps/index.php?&id=" + task.getId()));
                }else if ("".equals(task.getAction())){

                }
            }
        });

    }

    private void showUserAvatar() {
        UserInfo userInfo = APP.getInstance().getUserInfo();
        // A missing user or an empty avatar URL falls back to the bundled placeholder; otherwise
        // GlideLoader loads the URL with no placeholder.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAvatar())) {
            mCivAvatar.setImageResource(R.mipmap.img_user);
        } else {
            LogUtils.i(userInfo.getAvatar());
            GlideLoader.loadNoPlace(userInfo.getAvatar(), mCivAvatar);
        }
    }

    public static final String SWITCH_TAB="switch_tab";
    /**
     * Indexes 0 to 4 map to the tabs in the same order as ll_01 to ll_05. A null index is ignored;
     * any other value clears every highlight and leaves the shown fragment unchanged.
     */
    protected Observer<Integer> switchTab = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer tabIndex) {
            if(tabIndex!= null) {
                index = tabIndex;

                setNormal();
                switch (index) {
                    case 0:// 首页
                        switchFragment(homeFragment);
                        iv_01.setSelected(true);
                        tv_tab1.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
                        break;
                    case 1:
                        switchFragment(liveFragment);
                        iv_02.setSelected(true);
                        tv_tab2.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
                        break;

                    case 2:
                        switchFragment(matrixFragment);
                        iv_03.setSelected(true);
                        tv_tab3.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
                        break;

                    case 3:
                        switchFragment(fragment_04);
                        iv_04.setSelected(true);
                        tv_tab4.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
                        break;

                    case 4:
                        switchFragment(lifeFragment);
                        iv_05.setSelected(true);
                        tv_tab5.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
                        break;
                }
            }
        }
    };

    /**
     * Reached through the click listeners set up in the view binding class. The search screen
     * opens with slide_bottom_in used for both the enter and the exit animation.
     */
    @OnClick({R.id.ll_left, R.id.ll_user})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_left) {
            startActivity(new Intent(mContext, SearchActivity.class));
            ((Activity) mContext).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_in);
        } else if (view.getId() == R.id.ll_user) {
            startActivity(new Intent(mContext, PersonalActivity.class));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Both animations are loaded again on every touch event that reaches this listener.
        Animation animdown = AnimationUtils.loadAnimation(this, R.anim.show_down);
        Animation animup = AnimationUtils.loadAnimation(this, R.anim.show_up);
        LinearLayout layout = (LinearLayout) view;
        // The tab shrinks on the press and grows back when the finger lifts.
        if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
            layout.startAnimation(animdown);
            // setFillAfter keeps the shrunk scale after the animation ends, until the up animation
            // replaces it.
            animdown.setFillAfter(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            layout.startAnimation(animup);
            animup.setFillAfter(true);
        }
        // The tab switch runs on every event, including ACTION_MOVE; switchFragment returns early
        // for the tab already shown, so repeated events only redo the highlight.
        setNormal();
        switch (view.getId()) {
            case R.id.ll_01:// 首页
                switchFragment(homeFragment);
                iv_01.setSelected(true);
                tv_tab1.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
                break;
            case R.id.ll_02:
                switchFragment(liveFragment);
                iv_02.setSelected(true);
                tv_tab2.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
                break;

            case R.id.ll_03:// 矩阵
                switchFragment(matrixFragment);
                iv_03.setSelected(true);
                tv_tab3.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
                break;
            case R.id.ll_04:
                switchFragment(fragment_04);
                iv_04.setSelected(true);
                tv_tab4.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
                break;

            case R.id.ll_05:
                switchFragment(lifeFragment);
                iv_05.setSelected(true);
                tv_tab5.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
                break;
        }
        // Returning true consumes the whole gesture, so the layouts' own click handling never
        // runs.
        return true;
    }

    /**
     * Clears the selected state of all five icons and resets all five labels to black_3, so
     * callers only need to mark the new tab afterwards.
     */
    private void setNormal() {
        iv_01.setSelected(false);
        iv_02.setSelected(false);
        iv_03.setSelected(false);
        iv_04.setSelected(false);
        iv_05.setSelected(false);
        tv_tab1.setTextColor(ContextCompat.getColor(mContext, R.color.black_3));
        tv_tab2.setTextColor(ContextCompat.getColor(mContext, R.color.black_3));
        tv_tab3.setTextColor(ContextCompat.getColor(mContext, R.color.black_3));
        tv_tab4.setTextColor(ContextCompat.getColor(mContext, R.color.black_3));
        tv_tab5.setTextColor(ContextCompat.getColor(mContext, R.color.black_3));
    }

    /**
     * Uses replace, which removes whatever fragment is in fragment_content, then records home as
     * current; the null check recreates home only if the field has been cleared.
     */
    private void showFragment01() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        transaction.replace(R.id.fragment_content, homeFragment);
        transaction.show(homeFragment);
        transaction.commit();
        currentFragment = homeFragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait pads the top bar down by the status bar height, while landscape sets the
        // negative of that height, e.g. 24 px gives 24 in portrait and -24 in landscape.
        // ImmersionBar is applied again in both cases.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//当前为竖屏模式
            int height = UIUtil.getStatusBarHeight(this);
            ll_top_bar.setPadding(0, height, 0, 0);
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        } else { //切换为横屏后
            int height = UIUtil.getStatusBarHeight(this);
            ll_top_bar.setPadding(0, -height, 0, 0);
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    /**
     * Hides the current fragment and shows the new one in a single transaction instead of
     * replacing it, so hidden tabs keep their views and state. A null fragment or the one already
     * shown leaves everything as it is.
     */
    private void switchFragment(Fragment changeFragment) {
        if (changeFragment == null) {
            return;
        }
        if (changeFragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment is added only on its first show, since FragmentManager throws when a fragment
        // that is already added is added again.
        if (!changeFragment.isAdded()) {
            transaction.add(R.id.fragment_content, changeFragment);
        }

        transaction.hide(currentFragment);
        transaction.show(changeFragment);
        transaction.commit();
        currentFragment = changeFragment;
    }

    private void checkPermissions() {
        PermissionManager.with(mContext).tag(1861).permission(PermissionEnum.READ_EXTERNAL_STORAGE, PermissionEnum.WRITE_EXTERNAL_STORAGE
                , PermissionEnum.ACCESS_COARSE_LOCATION, PermissionEnum.ACCESS_FINE_LOCATION)
                .callback(new PerimissionsCallback() {
                    @Override
                    public void onGranted(ArrayList<PermissionEnum> permissionsGranted) {
                    }

                    @Override
                    public void onDenied(ArrayList<PermissionEnum> permissionsDenied) {
                        // Only denials lead to any action; the onGranted callback above is left
                        // empty.
                        PermissionDenied(permissionsDenied);
                    }
                }).checkAsk();
    }

    /**
     * Joins the getName_cn value of each denied permission with commas and no trailing comma, e.g.
     * two denials give "A,B", and fills the result into the permission_explain string. An empty
     * list yields an empty name list but still shows the dialog. The positive button opens this
     * app's settings page, using R's package name as the app id.
     */
    private void PermissionDenied(ArrayList<PermissionEnum> permissionsDenied) {
        StringBuilder msgCN = new StringBuilder();
        for (int i = 0; i < permissionsDenied.size(); i++) {
            if (i == permissionsDenied.size() - 1) {
                msgCN.append(permissionsDenied.get(i).getName_cn());
            } else {
                msgCN.append(permissionsDenied.get(i).getName_cn() + ",");
            }
        }
        if (mContext == null) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setMessage(String.format(mContext.getResources().getString(R.string.permission_explain), msgCN.toString()))
                .setCancelable(false)
                .setPositiveButton(R.string.per_setting, (dialog, which) -> PerUtils.openApplicationSettings(mContext, R.class.getPackage().getName()))
                .setNegativeButton(R.string.per_cancel, (dialog, which) -> {
                })
                .create();
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handleResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UpdateManager.getInstance(mContext).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;

    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While homeFragment reports isWebFragment, back is sent to goBackWebFragment instead
            // of counting toward exit.
            if (currentFragment != null && homeFragment != null && currentFragment == homeFragment && homeFragment.isWebFragment()) {
                homeFragment.goBackWebFragment();
                return true;
            }
            // 判断上次按下的时间和本次按下的时间差,是否大于2秒,
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                // A press at time t shows the hint and stores t. A second press at t+1500 ms
                // finishes the activity, while one at t+2500 ms shows the hint again and restarts
                // the window.
                ToastUtils.showToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Back is always consumed here, so the default back handling never finishes the
            // activity by itself.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
