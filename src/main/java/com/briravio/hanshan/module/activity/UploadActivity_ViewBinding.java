/*
 * Looks up ten views of an UploadActivity by resource id and stores each one in the activity's
 * matching field, then clears those fields again on unbind. The one-argument constructor searches
 * the window's decor view, and the two-argument one searches any root it is given. Unbind must
 * come after construction and may succeed only once, because a second call throws.
 */
package com.briravio.hanshan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;

public class UploadActivity_ViewBinding implements Unbinder {
    private UploadActivity target;

    @UiThread
    public UploadActivity_ViewBinding(UploadActivity target) {
        // Using the decor view as the root makes the whole activity content searchable, so the
        // activity's layout has to be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadActivity_ViewBinding(UploadActivity target, View source) {
        this.target = target;

        // Each lookup throws at once if the id is absent or the view is of another class. The
        // quoted text names the field in that error message.
        target.ll_qx = Utils.findRequiredViewAsType(source, R.id.ll_qx, "field 'll_qx'", LinearLayout.class);
        target.ll_fb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'll_fb'", LinearLayout.class);
        target.ed = Utils.findRequiredViewAsType(source, R.id.et_paike, "field 'ed'", EditText.class);
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv_selected_img, "field 'gv'", GridView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll'", LinearLayout.class);
        target.iv_location = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'iv_location'", ImageView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.mVideo = Utils.findRequiredViewAsType(source, R.id.video_selected, "field 'mVideo'", VideoView.class);
        target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video_selected, "field 'll_video'", LinearLayout.class);
        target.ll_top_bar = Utils.findRequiredViewAsType(source, R.id.ll_main_top_bar, "field 'll_top_bar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadActivity target = this.target;
        // A null target means the bindings were already released, so a repeated unbind fails
        // loudly instead of quietly passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_qx = null;
        target.ll_fb = null;
        target.ed = null;
        target.gv = null;
        target.ll = null;
        target.iv_location = null;
        target.tv_location = null;
        target.mVideo = null;
        target.ll_video = null;
        target.ll_top_bar = null;
    }
}
