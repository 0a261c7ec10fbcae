/*
 * Hosts a ViewPager that fills the layout, with a row of dots pinned to its bottom, and can turn
 * the pages on a timer. A page-change listener maps each selected pager position to a dot by
 * taking it modulo the real page count. Auto-play is a single Runnable on the main-thread handler
 * that moves one page ahead and reposts itself. resume always cancels before posting, so at most
 * one copy is pending. A finger on the view pauses play, and detaching from the window cancels it.
 */
package com.briravio.hanshan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briravio.hanshan.callback.OnItemClickListener;

import java.lang.reflect.Field;

/**
 * 轮播图：ViewPager + 底部圆点提示（HintView）。
 * 配合 LoopPagerAdapter 无限循环；setPlayDelay 大于 0 时自动播放，resume/pause 开关自动播放。
 */
public class RollPagerView extends RelativeLayout {
    private ViewPager mViewPager;
    private PointHintView mHintView;
    private ViewGroup parentTouch;
    private OnItemClickListener mOnItemClickListener;
    private int delay = 0;
    /**
     * Uses the main looper, so the play task runs on the UI thread, where the pager may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Moves to the next pager position and wraps to 0 past the adapter's last page. The
            // task reposts itself with the current delay, so a changed delay applies from the next
            // step.
            int next = mViewPager.getCurrentItem() + 1;
            mViewPager.setCurrentItem(next < mViewPager.getAdapter().getCount() ? next : 0);
            handler.postDelayed(this, delay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHintView = new PointHintView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mHintView, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int count = getRealCount();
                if (count > 0) {
                    // Example: with 4 real pages, pager position 602 lights dot 2.
                    mHintView.setCurrent(position % count);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * 自动播放间隔（毫秒），不大于 0 则不自动播放
     */
    public void setPlayDelay(int delay) {
        this.delay = delay;
        // Restarts the timer so the new delay applies at once; a value of 0 or less only cancels
        // it.
        resume();
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        int count = getRealCount();
        // 循环适配器从中间开始，两个方向都能滑
        if (adapter instanceof LoopPagerAdapter && count > 1) {
            // Starts on a multiple of the real count, so the first page shown is real page 0,
            // matching the dot lit by initView. Example: 4 pages give 1200 positions, middle 600,
            // and 600 - 600 % 4 = 600. The jump is made without animation.
            int middle = adapter.getCount() / 2;
            mViewPager.setCurrentItem(middle - middle % count, false);
        }
        mHintView.initView(count, 0);
        resume();
    }

    /**
     * 拖动轮播图时不让外层（如下拉刷新）抢走触摸事件
     */
    public void setparentTouch(ViewGroup parent) {
        this.parentTouch = parent;
    }

    /**
     * 翻页动画时长（毫秒）
     */
    public void setAnimationDurtion(final int duration) {
        try {
            // Replaces ViewPager's private scroller by reflection. The replacement ignores the
            // duration each scroll asks for and always uses the given one. If the field cannot be
            // reached, the error is printed and the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mViewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int d) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        mHintView.setPadding(left, top, right, bottom);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * LoopPagerAdapter 的页面被点击时调用，position 为真实位置
     */
    void onItemClick(int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    public void resume() {
        pause();
        // Plays only with a positive delay and more than one real page.
        if (delay > 0 && getRealCount() > 1) {
            handler.postDelayed(playTask, delay);
        }
    }

    public void pause() {
        handler.removeCallbacks(playTask);
    }

    private int getRealCount() {
        // The loop adapter's own count, otherwise the adapter's page count, or 0 with no adapter.
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 按下时停止自动播放并锁住外层，抬起后恢复
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pause();
                if (parentTouch != null) {
                    parentTouch.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL is handled like UP, so play and the parent's interception are restored even
            // when the gesture is taken away.
            case MotionEvent.ACTION_CANCEL:
                resume();
                if (parentTouch != null) {
                    parentTouch.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The event is always passed on; this method only observes it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending play task so it stops once the view is gone.
        pause();
        super.onDetachedFromWindow();
    }

    /**
     * 圆点提示：当前页白色，其余半透明
     */
    private static class PointHintView extends LinearLayout implements HintView {
        /**
         * Index of the lit dot, or -1 when none is lit.
         */
        private int current = -1;

        PointHintView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }

        @Override
        public void initView(int length, int current) {
            removeAllViews();
            // Reset before rebuilding so setCurrent does not try to clear a dot from the old set.
            this.current = -1;
            // 只有一页时不显示圆点
            if (length <= 1) {
                return;
            }
            // Each dot is 6dp in pixels with half that as left and right margin, so neighbouring
            // dots are one dot width apart.
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < length; i++) {
                View point = new View(getContext());
                LayoutParams lp = new LayoutParams(size, size);
                lp.setMargins(size / 2, 0, size / 2, 0);
                addView(point, lp);
                point.setBackground(dot(false));
            }
            setCurrent(current);
        }

        @Override
        public void setCurrent(int current) {
            // Out-of-range indexes are ignored, including every index when no dots were built.
            if (current < 0 || current >= getChildCount()) {
                return;
            }
            if (this.current >= 0 && this.current < getChildCount()) {
                getChildAt(this.current).setBackground(dot(false));
            }
            getChildAt(current).setBackground(dot(true));
            this.current = current;
        }

        private GradientDrawable dot(boolean selected) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(selected ? Color.WHITE : 0x88FFFFFF);
            return drawable;
        }
    }
}
