/*
 * Shows a sectioned list. Header rows get the section title and an optional "more" button from
 * convertHead. Entry rows get an icon and a title from the section's t.
 */
package com.briravio.hanshan.module.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.EducationHead;
import com.briravio.hanshan.module.entity.EducationSection;

import java.util.List;

public class EducationAdapter extends BaseSectionQuickAdapter<EducationSection, BaseViewHolder> {
    public EducationAdapter(int layoutResId, int sectionHeadResId, List<EducationSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, EducationSection educationSection) {
        baseViewHolder.setText(R.id.header, educationSection.header);
        // Visibility is set on every bind, so a recycled header row never keeps the previous
        // section's "more" state.
        baseViewHolder.setVisible(R.id.more, educationSection.isMore());
        // Taps on "more" go to the adapter's item-child click listener, which the screen using
        // this adapter must handle.
        baseViewHolder.addOnClickListener(R.id.more);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EducationSection educationSection) {
        //注意t的使用，必须要先经过父布局进行转化
        EducationHead.TSublist entry = educationSection.t;
        // Glide loads the icon as a bitmap into the row, tied to the adapter's mContext.
        ImageView iv = baseViewHolder.getView(R.id.iv);
        Glide.with(mContext).asBitmap().load(entry.getIco()).into(iv);
        baseViewHolder.setText(R.id.tv, entry.getTitle());
    }
}
