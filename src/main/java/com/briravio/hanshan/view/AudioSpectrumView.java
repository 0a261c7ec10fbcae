/*
 * Custom view that draws vertical bars for the audio bytes passed to update, which stores the
 * array and invalidates so onDraw repaints. With no data it draws 16 half-height bars across the
 * width. With data it takes every eighth byte, and each becomes one bar whose top is scaled from
 * the byte value. onMeasure uses an exact size when one is given, otherwise 300 by 200 pixels
 * capped by the parent's limit.
 */
package com.briravio.hanshan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.briravio.hanshan.R;

public class AudioSpectrumView extends View {

    private Paint mPaint;
    private int rectWidth = 10;//每一个矩形的宽度
    private int offset = 5;//每一个矩形的偏移量
    /**
     * Held as passed to update, not copied.
     */
    private byte[] data;

    public AudioSpectrumView(Context context) {
        super(context);
        init();
    }

    public AudioSpectrumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.yellow_audio));
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Offset moves only each bar's left edge, so it narrows bars: with width 20 and offset 5, bar
     * 0 spans x 5 to 20.
     */
    public void setOffset(int num) {
        this.offset = num;
    }

    /**
     * Passing null brings back the 16 placeholder bars on the next draw.
     */
    public void update(byte[] data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i("bar", "onDraw");
        super.onDraw(canvas);
        if (data == null) {
            // Example: a width of 320 gives bars 20 pixels wide.
            rectWidth = getWidth() / 16;
            //无数据时画16个半高的矩形
            double h;
            for (int i = 0; i < 16; i++) {
                // getHeight()/2 is integer division before widening, so a height of 201 gives a
                // top of 100.
                h = getHeight()/2;
                canvas.drawRect(offset + rectWidth * i, (float)h, rectWidth * (i + 1), getHeight(), mPaint);
            }
            Log.i("data-wei", "数据空");
        } else {
            int start = 0;
            // Bar width times the number of bars (about length/8) fills the width: width 300 with
            // 1024 bytes gives 2400/1024 = 2, so 128 bars cover 256 pixels.
            rectWidth = getWidth() * 8 / data.length;
            for (int i = 0; i < data.length; i += 8) {
                //矩形顶点：采样值加128后按0~256比例换算到控件高度
                int h = (int)(getHeight() * ((data[i]+ 128)/256d));
                canvas.drawRect(offset + rectWidth * start, h, rectWidth * (start + 1), getHeight(), mPaint);
                start++;
            }
            Log.i("data-wei", "数据非空" + data.length);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are measured separately by the two helpers below.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }


    private int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            //布局里写了精确数值或match_parent
            width = width;
        } else {
            width = 300; //默认宽度
            if (mode == MeasureSpec.AT_MOST) { //布局里写了wrap_content
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec)); //控制不能超过父布局
            }
        }
        Log.i("bar", "width:" + width);
        return width;
    }

    private int measureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            height = height;
        } else {
            // Same rule as for width, with a default of 200: wrap_content in a 150-pixel parent
            // gives 150, and an unspecified mode gives 200.
            height = 200;
            if (mode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        Log.i("bar", "height:" + height);
        return height;
    }
}
