/*
 * Stand-in for NineGridView's NineGridViewWrapper (com.lzy.ninegrid), which no registry here
 * serves: a grid cell's image; with a "more" count it is dimmed and shows "+count".
 */
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NineGridViewWrapper extends ImageView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int moreNum;

    public NineGridViewWrapper(Context context) {
        this(context, null);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMoreNum(int moreNum) {
        this.moreNum = moreNum;
        invalidate();
    }

    /**
     * Only the more-count overlay is drawn; the library's wrapper also dims the image while it is
     * pressed.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (moreNum > 0) {
            canvas.drawColor(0x88000000);
            float y = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText("+" + moreNum, getWidth() / 2f, y, textPaint);
        }
    }
}
