/*
 * Switches a RelativeLayout between its inflated children and one of several status views. The
 * children present after inflation are remembered as the content. The loading, empty, error and
 * no-network views are created the first time they are needed and reused after that. Every show
 * call goes through show, which hides all content and all status views except the one requested.
 * Clicks on the empty, error and no-network views go to the retry listener, if one is set.
 */
package com.briravio.hanshan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多状态布局：内容（布局中的子 View）、加载中、空、出错、无网络；空、出错、无网络视图点击即重试
 */
public class MultipleStatusView extends RelativeLayout {
    public static final ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noNetworkView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once after XML inflation, before any status view exists, so only the layout's own
        // children count as content.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        onRetryClickListener = listener;
    }

    public void showLoading() {
        if (loadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            progressBar.setLayoutParams(params);
            loadingView = progressBar;
            addView(loadingView);
        }
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = addStatusText("暂无数据");
        }
        show(emptyView);
    }

    public void showEmpty(int layoutId, ViewGroup.LayoutParams layoutParams) {
        // Removes the previous empty view, whether the default text or an earlier layout, so only
        // one empty view stays in the layout.
        if (emptyView != null) {
            removeView(emptyView);
        }
        // Inflated without a parent, so its size comes only from the layoutParams passed to
        // addView.
        emptyView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        emptyView.setOnClickListener(v -> retry(v));
        addView(emptyView, 0, layoutParams);
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = addStatusText("加载失败，点击重试");
        }
        show(errorView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) {
            noNetworkView = addStatusText("网络异常，点击重试");
        }
        show(noNetworkView);
    }

    private View addStatusText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(v -> retry(v));
        // Inserted at index 0, so it is drawn beneath later children.
        addView(textView, 0, DEFAULT_LAYOUT_PARAMS);
        return textView;
    }

    private void retry(View v) {
        // With no listener set, clicks on status views do nothing.
        if (onRetryClickListener != null) {
            onRetryClickListener.onClick(v);
        }
    }

    /**
     * 只显示指定的状态视图；为 null 时显示内容
     */
    private void show(View statusView) {
        // Content views are visible only when no status view is requested.
        for (View view : contentViews) {
            view.setVisibility(statusView == null ? View.VISIBLE : View.GONE);
        }
        // Status views not yet created are null and skipped.
        for (View view : new View[]{loadingView, emptyView, errorView, noNetworkView}) {
            if (view != null) {
                view.setVisibility(view == statusView ? View.VISIBLE : View.GONE);
            }
        }
    }
}
