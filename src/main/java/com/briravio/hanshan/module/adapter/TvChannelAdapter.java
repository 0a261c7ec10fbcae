/*
 * Adapts a list of TvChannelBean to grid cells, each showing an icon loaded through GlideUtils and
 * a title. setData replaces the list reference and refreshes the grid. A null list is allowed and
 * shows as zero cells, because getCount checks for it and the other accessors are only asked about
 * positions below that count.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.TvChannelBean;
import com.briravio.hanshan.utils.GlideUtils;

import java.util.List;

/**
 * 电视频道页的宫格：直播频道或点播栏目，图标加标题
 */
public class TvChannelAdapter extends BaseAdapter {
    private Context context;
    private List<TvChannelBean> list;

    public TvChannelAdapter(Context context, List<TvChannelBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<TvChannelBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // null counts as empty, so the grid can be shown before any data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled; both the image and the text are set every time, so a reused cell
        // never keeps another channel's data.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tv_channel, parent, false);
        }
        TvChannelBean bean = list.get(position);
        GlideUtils.loadnormoal(context, bean.getThumb(), convertView.findViewById(R.id.iv_tv_channel));
        ((TextView) convertView.findViewById(R.id.tv_tv_channel)).setText(bean.getTitle());
        return convertView;
    }
}
