/*
 * Binds a stream entry's thumbnail and title into a caller-chosen layout that must contain
 * `item_civ_dianbo` and `item_tv_zhibo`.
 */
package com.briravio.hanshan.module.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.module.entity.ZhiBo_Info;

import java.util.List;

public class ZhiBo_adapter extends BaseQuickAdapter<ZhiBo_Info.Trslist, BaseViewHolder> {
    public ZhiBo_adapter(int layoutResId, @Nullable List<ZhiBo_Info.Trslist> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhiBo_Info.Trslist item) {
        ImageView imageView = helper.getView(R.id.item_civ_dianbo);
        // Glide is bound to the application instance, not `mContext`. Requests are therefore not
        // cancelled when the hosting screen stops.
        Glide.with(APP.getInstance()).load(item.getThumb()).into(imageView);
        TextView textView = helper.getView(R.id.item_tv_zhibo);
        textView.setText(item.getTitle());
    }
}
