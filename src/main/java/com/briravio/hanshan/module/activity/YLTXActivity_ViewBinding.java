/*
 * Finds the six views that YLTXActivity declares with @BindView and writes them into its fields,
 * then clears them on unbind. Lookups start from the decor view by default or from a supplied
 * root, and unbind may succeed only once.
 */
package com.briravio.hanshan.module.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gxz.PagerSlidingTabStrip;
import com.briravio.hanshan.R;
import com.briravio.hanshan.view.MultipleStatusView;

public class YLTXActivity_ViewBinding implements Unbinder {
    private YLTXActivity target;

    @UiThread
    public YLTXActivity_ViewBinding(YLTXActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YLTXActivity_ViewBinding(YLTXActivity target, View source) {
        this.target = target;

        // Every lookup throws at once if its id is missing or the view has a different class, so
        // the layout must contain all six ids with these types. The quoted text names the field in
        // that error.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.psts_tab_yltx, "field 'tabs'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_yltx, "field 'mViewPager'", ViewPager.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusview_yltx_head, "field 'statusView'", MultipleStatusView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_top_bar = Utils.findRequiredViewAsType(source, R.id.ll_main_top_bar, "field 'll_top_bar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YLTXActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.mViewPager = null;
        target.statusView = null;
        target.ll_back = null;
        target.tv_title = null;
        target.ll_top_bar = null;
    }
}
