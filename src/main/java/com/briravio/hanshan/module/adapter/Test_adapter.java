/*
 * Fills paged-grid cells for lanmu_info.TadTopListNews entries with a title and a thumbnail, using
 * the same lanmu_detial cell layout as the home screen's column grid.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;

import com.briravio.hanshan.R;
import com.briravio.hanshan.horizontalpagegridview.HorizontalPageAdapter;
import com.briravio.hanshan.horizontalpagegridview.ViewHolder;
import com.briravio.hanshan.module.entity.lanmu_info;

import java.util.List;

public class Test_adapter extends HorizontalPageAdapter {
    private Context mContext;
    private List<lanmu_info.TadTopListNews> list;

    public Test_adapter(Context context, List<lanmu_info.TadTopListNews> list) {
        super(context, list,R.layout.lanmu_detial);
        mContext = context;
        this.list=list;
    }

    @Override
    public void bindViews(ViewHolder viewHolder, Object item, int position) {
        // Uses its own reference to the list by position rather than the item parameter; both come
        // from the list handed to the base class.
        viewHolder.setText(R.id.tv_item_lanmu,list.get(position).getTitle())
                  .setImageUrl(R.id.iv_item_lanmu,list.get(position).getThumb());
    }
}
