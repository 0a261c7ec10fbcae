/*
 * Fills each comment row with the avatar image, the alias passed through
 * StringUtils.mobileEncrypt, the comment text, and a relative time from DateUtils.getInterval. The
 * layout is always item_comment_layout.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.entity.CommentListResult;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.GlideUtils;
import com.briravio.hanshan.utils.StringUtils;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<CommentListResult.ContentBean.RslistBean, BaseViewHolder> {
    private Context context;

    public CommentListAdapter(Context context, @Nullable List<CommentListResult.ContentBean.RslistBean> data) {
        super(R.layout.item_comment_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResult.ContentBean.RslistBean item) {
        ImageView iv_head = helper.getView(R.id.iv_comment_head);
        GlideUtils.load(item.getAvatar(), iv_head);

        helper.setText(R.id.tv_comment_nickname, StringUtils.mobileEncrypt(item.getAlias()));
        helper.setText(R.id.tv_comment_content, item.getContent());
        // addtime is a string of seconds, multiplied by 1000 for milliseconds; for example
        // "1600000000" becomes 1600000000000L. Long.parseLong throws NumberFormatException on null
        // or non-numeric text.
        helper.setText(R.id.tv_comment_time,DateUtils.getInterval(Long.parseLong(item.getAddtime())*1000));


    }
}
