/*
 * Each row shows a parent project title above a four-column grid of its projects, built with
 * MatrixInnerAdapter. A tap on a project's focus button checks for a stored userId. With no userId
 * it opens LoginActivity. Otherwise it follows or unfollows the project, depending on its focus_on
 * value, through the HanShanApi calls below. On success each call posts a RefreshMatrix with the
 * project id and "1" or "0" on refresh_matrix. The adapter does not change the project data
 * itself; any updated state reaches the rows only through that event.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.activity.LoginActivity;
import com.briravio.hanshan.module.entity.MatrixPagerResult;
import com.briravio.hanshan.module.entity.MatrixProjectlistBean;
import com.briravio.hanshan.module.entity.RefreshMatrix;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;

import java.util.List;

import retrofit2.Call;

public class MatrixAdapter extends BaseQuickAdapter<MatrixPagerResult.ContentBean, BaseViewHolder> {
    /**
     * Given to each inner adapter and used to start LoginActivity.
     */
    private Context context;

    public MatrixAdapter(Context context, @Nullable List<MatrixPagerResult.ContentBean> data) {
        super(R.layout.item_matrix_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatrixPagerResult.ContentBean item) {
        helper.setText(R.id.tv_item_title,item.getParentProjectTIitle());
        RecyclerView rvData = helper.getView(R.id.rv_data);
        // A new four-column layout manager and inner adapter are set on every bind, so a recycled
        // row gets the grid for its current item.
        GridLayoutManager layout = new GridLayoutManager(mContext, 4);
        rvData.setLayoutManager(layout);
        MatrixInnerAdapter matrixInnerAdapter = new MatrixInnerAdapter(context,item.getProjectlist());
        matrixInnerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Read from the inner adapter, so position is the tapped project within this row's
            // project list.
            MatrixProjectlistBean matrixProjectlistBean = matrixInnerAdapter.getItem(position);
            switch (view.getId()){
                case R.id.tv_focus:
                    String userId = SpUtils.getString("userId");
                    if (!TextUtils.isEmpty(userId)){
                        // A null focus_on, or any value other than 1, counts as not followed, so
                        // the tap sends a follow request.
                        if (matrixProjectlistBean.getFocus_on()!=null&&matrixProjectlistBean.getFocus_on()==1){
                            unFocusMatrix(matrixProjectlistBean.getMatrixpid(),userId);
                        }else {
                            focusMatrix(matrixProjectlistBean.getMatrixpid(),userId);
                        }
                    }else {
                        context.startActivity(new Intent(mContext,LoginActivity.class));
                    }
                    break;
            }
        });
        rvData.setAdapter(matrixInnerAdapter);
    }

    /**
     * On success posts "0" for this pid. On failure there is only the base callback's handling and
     * no event, so the shown state stays as it was.
     */
    protected void unFocusMatrix(String pid,String userId){
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).unFocusMatrix(pid,userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(@NonNull Call<JSONObject> call, @NonNull JSONObject object) {
                LogUtils.d(object);
                LiveEventBus.get("refresh_matrix").post(new RefreshMatrix(pid, "0"));
            }
            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);

            }
        });
    }

    /**
     * Same as unFocusMatrix but posts "1" on success, marking the project as followed.
     */
    protected void focusMatrix(String pid,String userId){
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).focusMatrix(pid,userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(@NonNull Call<JSONObject> call, @NonNull JSONObject object) {
                LiveEventBus.get("refresh_matrix").post(new RefreshMatrix(pid, "1"));
            }
            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);

            }
        });
    }

}
