/*
 * Span that forwards clicks on its text range to a ClickView callback and can paint that text in a
 * fixed color.
 */
package com.briravio.hanshan.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class Clickable extends ClickableSpan {
    private ClickView clickView;
    private boolean isColor;

    public Clickable(ClickView clickView, boolean isColor) {
        this.clickView = clickView;
        this.isColor = isColor;
    }

    @Override
    public void onClick(@NonNull View widget) { //点击事件
        if (clickView != null)
            clickView.toClick();
    }

    /**
     * Does not call super, so the default link color and underline are never applied; with isColor
     * false the text keeps the surrounding paint color.
     */
    @Override
    public void updateDrawState(TextPaint ds) { //设置文字颜色
        if (isColor) ds.setColor(Color.parseColor("#f64416"));
    }

    public interface ClickView {
        void toClick();
    }
}
