/*
 * Turns two separate visibility signals, the ViewPager user-visible hint and show/hide, into one
 * lazyLoad/stopLoad pair. isInit blocks both signals until onCreateView has inflated, bound and
 * run the init hooks, because setUserVisibleHint can arrive before any view exists. onResume then
 * covers the first display. onDestroyView resets both flags and unbinds, so a recreated view
 * counts as a first load again.
 */
package com.briravio.hanshan.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.briravio.hanshan.module.activity.LoginActivity;

/**
 * 懒加载 Fragment：inflate → bind → initView → initData → initClick，
 * 每次可见（ViewPager 选中或 show）时调用 lazyLoad，之后 isLoad 为 true；不可见时调用 stopLoad
 */
public abstract class LazyLoadFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    protected boolean isLoad = false;
    private boolean isInit = false;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initClick();
        // Set only after the hooks, so a visibility callback never reaches lazyLoad before the
        // views are bound.
        isInit = true;
        return view;
    }

    protected abstract int getLayout();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initClick() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed: an unselected ViewPager page has a false hint, and a fragment
        // hidden by a transaction is still resumed.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isInit) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            stopLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isInit) {
            return;
        }
        if (hidden) {
            stopLoad();
        } else {
            onVisible();
        }
    }

    private void onVisible() {
        lazyLoad();
        // Set after lazyLoad, so during the call isLoad still shows whether an earlier load
        // happened.
        isLoad = true;
    }

    /**
     * 可见时调用，子类用 isLoad 判断是否第一次
     */
    protected void lazyLoad() {
    }

    /**
     * 不可见时调用
     */
    protected void stopLoad() {
    }

    protected void showLoginDialog() {
        // Only the positive button acts, by opening LoginActivity; cancelling just closes the
        // dialog.
        new AlertDialog.Builder(mContext)
                .setMessage("您还未登录，请先登录")
                .setPositiveButton("去登录", (dialog, which) -> startActivity(new Intent(mContext, LoginActivity.class)))
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
        // unbinder is null when onCreateView never ran; clearing it after unbind keeps a second
        // onDestroyView from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
