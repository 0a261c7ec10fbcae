/*
 * Shows each MList_Info.Tcontent entry as a row with its icon, loaded through GlideUtils.load, and
 * its title, in the layout given by the caller.
 */
package com.briravio.hanshan.module.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.MList_Info;
import com.briravio.hanshan.utils.GlideUtils;

import java.util.List;

public class MList_adapter extends BaseQuickAdapter<MList_Info.Tcontent, BaseViewHolder> {

    /**
     * The layout passed in must hold iv_mlist and tv_mlist, which convert looks up by id.
     */
    public MList_adapter(int layoutResId, @Nullable List<MList_Info.Tcontent> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MList_Info.Tcontent item) {
        ImageView iv_mlist = helper.getView(R.id.iv_mlist);
        GlideUtils.load(item.getIco(),iv_mlist);
        helper.setText(R.id.tv_mlist,item.getTitle());

    }
}
