/*
 * Binds LifeCircleFragment's floating menu layout and button from a root view and clears them
 * again. The constructor lets ListFragment_ViewBinding bind its own views first, then looks both
 * up by id and fails if either is missing or of the wrong type.
 */
package com.briravio.hanshan.module.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.briravio.hanshan.base.ListFragment_ViewBinding;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;

public class LifeCircleFragment_ViewBinding extends ListFragment_ViewBinding {
    private LifeCircleFragment target;

    @UiThread
    public LifeCircleFragment_ViewBinding(LifeCircleFragment target, View source) {
        super(target, source);
        this.target = target;

        target.rfaLayout = Utils.findRequiredViewAsType(source,  R.id.label_list_sample_rfal_sq, "field 'rfaLayout'", RapidFloatingActionLayout.class);
        target.rfaButton = Utils.findRequiredViewAsType(source,R.id.label_list_sample_rfab_sq, "field 'rfaButton'", RapidFloatingActionButton.class);
    }

    @Override
    public void unbind() {
        LifeCircleFragment target = this.target;
        // A second unbind throws because target was already set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rfaLayout = null;
        target.rfaButton = null;

        super.unbind();
    }
}
