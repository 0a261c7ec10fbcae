/*
 * Fills each row of a common list with a rounded thumbnail, a title, a hit count, a source and a
 * date. The isShow value passed to the constructor decides whether the hit count stays visible.
 */
package com.briravio.hanshan.module.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.Common_Info;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.GlideUtils;

import java.util.List;

public class List_adapter extends BaseQuickAdapter<Common_Info.Trslist, BaseViewHolder> {
    /**
     * Any non-null value, "no" included, hides the hit count; only null keeps it visible.
     */
    private String isShow;

    public List_adapter(int layoutResId, @Nullable List<Common_Info.Trslist> data, String isShow) {
        super(layoutResId, data);
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, Common_Info.Trslist item) {

        ImageView iv_common = helper.getView(R.id.iv_item_common);
        // Passes the view's current drawable along with the URL to GlideUtils.loadround.
        GlideUtils.loadround(mContext,item.getThumb(), iv_common.getDrawable(),iv_common);
        // Only the &quot; entity is turned back into a quote character. Other entities stay as
        // written.
        helper.setText(R.id.tv_item_common1,item.getTitle().replace("&quot;","\""));
        if (isShow!=null) {
            // The count is still written on the next line; only its visibility changes.
            helper.setVisible(R.id.tv_item_common2, false);
        }
        // A hit count of 25, for example, shows as "25阅".
        helper.setText(R.id.tv_item_common2, item.getHits()+"阅");
        helper.setText(R.id.tv_item_common3, item.getSource());
        // The raw dateline goes to DateUtils.timeStampDate_year, which gives the text shown in the
        // date view.
        helper.setText(R.id.tv_item_common4,DateUtils.timeStampDate_year(item.getDateline()));

    }
}
