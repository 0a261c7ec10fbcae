/*
 * Binds the layout's box view into the data view's boxV field when constructed and clears it again
 * on unbind. Construction fails if the view is missing or is not a LinearLayout.
 */
package net.duohuo.magappx.common.comp.comment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;

public class AiCommentDataView_ViewBinding implements Unbinder {
  private AiCommentDataView target;

  public AiCommentDataView_ViewBinding(AiCommentDataView target, View source) {
    this.target = target;

    target.boxV = Utils.findRequiredViewAsType(source, R.id.box, "field 'boxV'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AiCommentDataView target = this.target;
    // Because target is nulled below, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boxV = null;
  }
}
