/*
 * Supplies banner pages for a RollPagerView through LoopPagerAdapter. getRealCount reports the
 * number of news items, and getView builds one page with the item's thumbnail and title. The list
 * is stored by reference, not copied, so later changes by the caller appear in pages built
 * afterwards.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.utils.GlideUtils;
import com.briravio.hanshan.view.LoopPagerAdapter;
import com.briravio.hanshan.view.RollPagerView;

import java.util.List;

/**
 * 频道顶部轮播：图片加标题
 */
public class BannerAdapter extends LoopPagerAdapter {
    private Context context;
    private List<NewsBean> list;

    public BannerAdapter(Context context, List<NewsBean> list, RollPagerView viewPager) {
        super(viewPager);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A fresh view is inflated on every call; no page view is reused.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.banner_detial, container, false);
        ImageView iv = view.findViewById(R.id.iv_item_banner);
        TextView tv = view.findViewById(R.id.tv_item_banner);
        // position is used directly as a list index, so it must lie in 0 to list.size() - 1.
        GlideUtils.loadnormoal(context, list.get(position).getThumb(), iv);
        tv.setText(list.get(position).getTitle());
        return view;
    }

    @Override
    public int getRealCount() {
        // An empty list gives a real count of 0.
        return list.size();
    }
}
