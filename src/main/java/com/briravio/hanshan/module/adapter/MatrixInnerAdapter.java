/*
 * Binds matrix project beans into rows that show an icon, a title and a follow toggle, and opens
 * MatrixDetailsActivity when a row is tapped. The toggle is only registered as a child click, so
 * the owner's item-child-click listener decides what a tap does. focusMatrix and unFocusMatrix
 * send the follow or unfollow request asynchronously. On success they post a RefreshMatrix event
 * on the "refresh_matrix" channel for its observers.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.activity.MatrixDetailsActivity;
import com.briravio.hanshan.module.entity.MatrixProjectlistBean;
import com.briravio.hanshan.module.entity.RefreshMatrix;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.GlideUtils;

import java.util.List;

import retrofit2.Call;

public class MatrixInnerAdapter extends BaseQuickAdapter<MatrixProjectlistBean, BaseViewHolder> {
    /**
     * Stored here, but convert and its click handler use the base class's mContext instead.
     */
    private Context context;

    public MatrixInnerAdapter(Context context, List<MatrixProjectlistBean> data) {
        super(R.layout.layout_matrix_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatrixProjectlistBean item) {
        TextView tv_focus = helper.getView(R.id.tv_focus);
        // A null flag counts as not followed, and only the value 1 counts as followed, so 0 or 2
        // both show the "focus" label.
        Boolean isFollowed = item.getFocus_on() == null ? false : item.getFocus_on() == 1;
        tv_focus.setSelected(isFollowed);
        tv_focus.setText(isFollowed ? R.string.focused : R.string.focus);
        helper.setText(R.id.tv_title, item.getPro_title());
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        GlideUtils.load(item.getPro_ico(), iv_icon);
        helper.itemView.setOnClickListener(v -> {
            // The pro_date value travels under the "url" extra. focusOn is the value read at bind
            // time, so a later toggle reaches the details screen only after the row is rebound.
            mContext.startActivity(new Intent(mContext, MatrixDetailsActivity.class).
                    putExtra("title", item.getPro_title()).putExtra("url", item.getPro_date()).putExtra("id", item.getMatrixpid()).
                    putExtra("focusOn", item.getFocus_on()));
        });
        // This adds tv_focus to the views whose clicks go to the adapter's child-click listener,
        // which is separate from the row listener set above.
        helper.addOnClickListener(R.id.tv_focus);
    }

    protected void unFocusMatrix(String pid, String memberid){
        // enqueue runs the request off the calling thread. The event is posted only from
        // onSuccessful, so a failed call leaves observers' state unchanged.
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).unFocusMatrix(pid, memberid);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject data) {
                LogUtils.d(data);
                // The event carries the account's id and its new state.
                LiveEventBus.get("refresh_matrix").post(new RefreshMatrix(pid, "0"));
            }

            @Override
            protected void onFail(String msg) {
                // A failure goes only to BaseCallBack's handling, and no refresh event is posted.
                super.onFail(msg);
            }
        });
    }

    protected void focusMatrix(String pid, String memberid){
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).focusMatrix(pid, memberid);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject data) {
                // "1" marks the followed state, the counterpart of the "0" posted by
                // unFocusMatrix.
                LiveEventBus.get("refresh_matrix").post(new RefreshMatrix(pid, "1"));
            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }
}
