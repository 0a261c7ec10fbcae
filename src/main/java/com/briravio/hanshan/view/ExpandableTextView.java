/*
 * setText resets the view to the full text and posts a line count check that runs after layout.
 * update then applies the collapsed or expanded state stored in mExpanded for the current list
 * position. Because that state is keyed by position rather than by view, a recycled view shows the
 * correct state for whichever row it now holds.
 */
package com.briravio.hanshan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的正文：超过 MAX_LINES 行时折叠，并显示"全文"/"收起"；展开状态按列表位置记住，复用时不乱
 */
public class ExpandableTextView extends LinearLayout {
    private static final int MAX_LINES = 4;
    private final TextView mContent;
    private final TextView mToggle;
    /**
     * Expanded flags by list position. Entries are never removed, and an unseen position reads as
     * false, which means collapsed.
     */
    private final SparseBooleanArray mExpanded = new SparseBooleanArray();
    private int mPosition;
    private boolean mLong;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mContent.setTextColor(Color.parseColor("#333333"));
        mContent.setTextSize(15);
        mToggle = new TextView(context);
        mToggle.setTextColor(Color.parseColor("#576b95"));
        mToggle.setTextSize(15);
        mToggle.setVisibility(GONE);
        addView(mContent);
        addView(mToggle);
        mToggle.setOnClickListener(v -> {
            mExpanded.put(mPosition, !mExpanded.get(mPosition));
            update();
        });
    }

    public void setText(String text, int position) {
        mPosition = position;
        // The line limit is lifted first so the count taken after layout is for the full text, not
        // a previous row's collapsed version.
        mContent.setMaxLines(Integer.MAX_VALUE);
        mContent.setText(text);
        mToggle.setVisibility(GONE);
        setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        // 行数要等排版后才知道
        mContent.post(() -> {
            mLong = mContent.getLineCount() > MAX_LINES;
            update();
        });
    }

    private void update() {
        // Short text keeps the toggle hidden, as setText left it.
        if (!mLong) {
            return;
        }
        boolean expanded = mExpanded.get(mPosition);
        mContent.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
        mToggle.setText(expanded ? "收起" : "全文");
        mToggle.setVisibility(View.VISIBLE);
    }
}
