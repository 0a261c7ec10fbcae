/*
 * Fills list rows with a title, a date from DateUtils.timeStampDate_year, an optional source
 * label, a video marker when a video link exists, and a thumbnail. The caller supplies the layout.
 */
package com.briravio.hanshan.module.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.EducationNote;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.GlideUtils;

import java.util.List;

public class Education_Adapter  extends BaseQuickAdapter<EducationNote.TRslist, BaseViewHolder> {
    public Education_Adapter(int layoutResId, @Nullable List<EducationNote.TRslist> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationNote.TRslist item) {
        helper.setText(R.id.item_nt_title, item.getTitle());
        helper.setText(R.id.item_nt_tv_sj, DateUtils.timeStampDate_year(item.getDateline()));

        // Both branches set visibility because rows are recycled; without the else branch, a
        // reused row would show the previous item's source. An empty source string still shows the
        // label.
        if (item.getSource() != null){
            helper.setVisible(R.id.item_nt_tv_ly, true);
            helper.setText(R.id.item_nt_tv_ly, item.getSource());
        }else {
            helper.setGone(R.id.item_nt_tv_ly, false);
        }

        // The video marker shows only for a non-null, non-empty video value; both branches run for
        // the same recycling reason as the source label.
        if (item.getVideo() != null && item.getVideo().length() > 0){
            helper.setVisible(R.id.item_nt_iv_video, true);
        }else {
            helper.setGone(R.id.item_nt_iv_video, false);
        }

        ImageView iv = helper.getView(R.id.item_nt_iv);

        GlideUtils.load(item.getThumb(), iv);
    }
}
