/*
 * Stand-in for PagerSlidingTabStrip (com.gxz), which no registry here serves: one tab per page
 * title of the ViewPager's adapter; tapping a tab selects its page, paging moves the indicator
 * under the tabs and keeps the current tab in view. The selected tab takes the selected colour
 * (fading during a swipe when fade is on) and grows by the zoom. Sizes given to the setters are
 * read as dp (text size as sp).
 */
package com.gxz;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int currentPosition;
    private float currentOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private boolean shouldExpand;
    private int dividerColor = 0x1A000000;
    private int dividerPadding = 12;
    private int underlineHeight = 2;
    private int underlineColor = 0x1A000000;
    private int indicatorHeight = 3;
    private int indicatorColor = 0xFF666666;
    private int textSize = 12;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;
    private int tabBackground;
    private boolean fadeEnabled;
    private float zoomMax;
    private int tabPadding = 24;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            updateSelection();
            scrollToChild(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                onPageScrolled(position, 0, 0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                onPageScrolled(pager.getCurrentItem(), 0, 0);
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Here attrs goes only to the superclass constructor, so no tab styling is read from the
     * layout XML, unlike the library, which takes its colours and sizes from XML attributes; in
     * this stub they can be set only through the setters below.
     */
    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            final int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab);
        }
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        updateTabStyles();
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** 按当前设置与位置重设每个标签 */
    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setPadding(dp(tabPadding), 0, dp(tabPadding), 0);
            if (tabBackground != 0) {
                tab.setBackgroundResource(tabBackground);
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        updateSelection();
    }

    /** 选中的程度决定标签的颜色与缩放 */
    private void updateSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            float selected = i == currentPosition ? 1 - currentOffset : i == currentPosition + 1 ? currentOffset : 0;
            tab.setTextColor(fadeEnabled
                    ? (Integer) EVALUATOR.evaluate(selected, textColor, selectedTextColor)
                    : selected > 0.5f ? selectedTextColor : textColor);
            tab.setScaleX(1 + zoomMax * selected);
            tab.setScaleY(1 + zoomMax * selected);
        }
    }

    private void scrollToChild(int position, float offset) {
        if (position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        int center = (tab.getLeft() + tab.getRight()) / 2 + (int) (tab.getWidth() * offset);
        scrollTo(center - getWidth() / 2, 0);
    }

    // 布局后标签才有位置
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            scrollToChild(currentPosition, currentOffset);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - dp(underlineHeight), tabsContainer.getWidth(), height, paint);
        paint.setColor(dividerColor);
        for (int i = 0; i < count - 1; i++) {
            int x = tabsContainer.getChildAt(i).getRight();
            canvas.drawRect(x, dp(dividerPadding), x + dp(1), height - dp(dividerPadding), paint);
        }
        View current = tabsContainer.getChildAt(Math.min(currentPosition, count - 1));
        View next = tabsContainer.getChildAt(Math.min(currentPosition + 1, count - 1));
        float left = current.getLeft() + (next.getLeft() - current.getLeft()) * currentOffset;
        float right = current.getRight() + (next.getRight() - current.getRight()) * currentOffset;
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - dp(indicatorHeight), right, height, paint);
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerPaddingTopBottom(int dividerPaddingDp) {
        dividerPadding = dividerPaddingDp;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightDp) {
        underlineHeight = underlineHeightDp;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightDp) {
        indicatorHeight = indicatorHeightDp;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextSize(int textSizeSp) {
        textSize = textSizeSp;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        tabBackground = resId;
        updateTabStyles();
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        updateTabStyles();
    }

    public void setZoomMax(float zoomMax) {
        this.zoomMax = zoomMax;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int paddingDp) {
        tabPadding = paddingDp;
        updateTabStyles();
    }
}
