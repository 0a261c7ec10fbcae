/*
 * Draws FuwuSection items in a sectioned list. Header items set only the header text. Content
 * items load the wrapped item's thumbnail into a circular image and set its title. The base
 * adapter decides per item whether convertHead or convert runs.
 */
package com.briravio.hanshan.module.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.FuwuSection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 服务列表：组标题行（fuwu_item_head 的 tv_head）和服务行（fuwu_item_content 的圆形图标 iv 与标题 tv）
 */
public class FuwuAdapter extends BaseSectionQuickAdapter<FuwuSection, BaseViewHolder> {

    public FuwuAdapter(int layoutResId, int sectionHeadResId, List<FuwuSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, FuwuSection item) {
        helper.setText(R.id.tv_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, FuwuSection item) {
        CircleImageView iv = helper.getView(R.id.iv);
        // The default image shows while loading; mContext is provided by the base adapter.
        Glide.with(mContext).load(item.t.getThumb()).placeholder(R.mipmap.img_hanshan_default).into(iv);
        helper.setText(R.id.tv, item.t.getTitle());
    }
}
