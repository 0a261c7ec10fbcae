/*
 * Shows each Trslist entry as a row with a circular thumbnail loaded by Glide and a title. The row
 * layout is supplied by the caller and must contain the iv and tv views.
 */
package com.briravio.hanshan.module.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.Common_Info;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class Glist_adapter extends BaseQuickAdapter<Common_Info.Trslist, BaseViewHolder> {
    public Glist_adapter(int layoutResId, @Nullable List<Common_Info.Trslist> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Common_Info.Trslist item) {
        CircleImageView iv = helper.getView(R.id.iv);
        // Glide loads the image asynchronously into the CircleImageView, tied to mContext's
        // lifecycle.
        Glide.with(mContext).load(item.getThumb()).into(iv);
        helper.setText(R.id.tv,item.getTitle());
    }
}
