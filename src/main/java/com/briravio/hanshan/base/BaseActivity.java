/*
 * Base for activities. Subclasses supply only the layout id and override the empty hooks. Because
 * binding follows setContentView directly, every hook can use @BindView fields. It also owns one
 * ProgressDialog, created on first use and then reused, for loading states. Every permission
 * result is forwarded to both PermissionManager and PermissionsUtil.
 */
package com.briravio.hanshan.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.briravio.hanshan.permissions.PermissionManager;
import com.briravio.hanshan.permissions.PermissionsUtil;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Activity 基类：setContentView → ButterKnife.bind → initImmersionBar → initView → initData → initClick
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected ImmersionBar mImmersionBar;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any hook runs, so subclasses can use mContext from initView onwards.
        mContext = this;
        setContentView(getLayout());
        // Must follow setContentView, since the views are looked up in the layout it inflated; the
        // returned Unbinder is not kept.
        ButterKnife.bind(this);
        initImmersionBar();
        initView();
        initData();
        initClick();
    }

    protected abstract int getLayout();

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initClick() {
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String msg) {
        // Created once; later calls only change the message on the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        // Once finish() has been called the dialog is not shown, though its message is still
        // updated.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden, so it may be called
        // any number of times.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void finisHandle() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each result goes to both helpers, whatever the request code.
        PermissionManager.handleResult(requestCode, permissions, grantResults);
        PermissionsUtil.handleResult(requestCode, permissions, grantResults);
    }

    /**
     * 绑定的 View 不解绑：子类在 super.onDestroy() 之后还要用它们（释放播放器）
     */
    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, while the activity's window is still in place.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
