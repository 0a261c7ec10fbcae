/*
 * A text view that adds no behaviour to AppCompatTextView; its two constructors only pass the
 * context and layout attributes on.
 */
package com.briravio.hanshan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带左侧图标的文字（位置、点赞等），图标在布局里用 drawableLeft 设置，选中状态切换图标
 */
public class TextViewDrawable extends AppCompatTextView {

    public TextViewDrawable(Context context) {
        super(context);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
