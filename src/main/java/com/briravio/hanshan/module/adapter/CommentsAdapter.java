/*
 * Turns a flat list of comments into one text line per row for a ListView-style adapter. For each
 * row it looks through the same list for the comment whose id equals this comment's pid, and if
 * found adds the replied-to name. Every name goes through name(), which masks it with
 * StringUtils.mobileEncrypt or uses a fixed text when it is empty.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.Circle;
import com.briravio.hanshan.utils.StringUtils;

import java.util.List;

/**
 * 帖子下的评论："昵称：内容"，回复为"昵称 回复 被回复人：内容"
 */
public class CommentsAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Circle.TRslist.TComment> mData;

    public CommentsAdapter(Context context, List<Circle.TRslist.TComment> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: an existing convertView is reused and only its text is rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_paike_comment, parent, false);
        }
        Circle.TRslist.TComment comment = mData.get(position);
        String name = name(comment.getAlias());
        // 被回复的评论在同一列表里
        for (Circle.TRslist.TComment c : mData) {
            if (!TextUtils.isEmpty(comment.getPid()) && comment.getPid().equals(c.getId())) {
                name = name + " 回复 " + name(c.getAlias());
                break;
            }
        }
        ((TextView) convertView.findViewById(R.id.tv_comment)).setText(name + "：" + comment.getContent());
        return convertView;
    }

    private static String name(String alias) {
        // A null or empty alias gives the fixed placeholder; any other alias goes through
        // mobileEncrypt whatever its form.
        return TextUtils.isEmpty(alias) ? "这家伙很懒" : StringUtils.mobileEncrypt(alias);
    }
}
