/*
 * Another name for ExpandListView: it adds only the two constructors and inherits the full-height
 * measuring unchanged.
 */
package com.briravio.hanshan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 里的 ListView：高度展开到全部条目
 */
public class ScrollViewWithListView extends ExpandListView {

    public ScrollViewWithListView(Context context) {
        super(context);
    }

    public ScrollViewWithListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
