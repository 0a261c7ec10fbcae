/*
 * Shows a paged community list for one identifier and lets the user comment on, reply to, share,
 * like or unlike posts, and start uploads from a floating action menu. ListFragment drives the
 * lifecycle. initView reads the arguments and wires the adapter and menu, lazyLoad triggers
 * requestData, and requestData fills the mData list that the adapter displays. Comments go through
 * one reused bottom dialog to submitComment, and likes go through clickZan. The audio upload entry
 * first asks for storage and recording permissions and falls back to the settings dialog built by
 * PermissionDenied.
 */
package com.briravio.hanshan.module.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.hanshan.R;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.base.ListFragment;
import com.briravio.hanshan.imageLoader.GlideLoader;
import com.briravio.hanshan.listener.MyUmShareListener;
import com.briravio.hanshan.module.activity.PaiKeUploadActivity;
import com.briravio.hanshan.module.activity.PaikeUploadAudioActivity;
import com.briravio.hanshan.module.adapter.PaiKeCircleAdapter;
import com.briravio.hanshan.module.entity.Circle;
import com.briravio.hanshan.module.entity.StringResult;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.permissions.PerUtils;
import com.briravio.hanshan.permissions.PerimissionsCallback;
import com.briravio.hanshan.permissions.PermissionEnum;
import com.briravio.hanshan.permissions.PermissionManager;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.ToastUtils;
import com.briravio.hanshan.utils.Utils;
import com.lzy.ninegrid.NineGridView;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;
import com.wangjie.rapidfloatingactionbutton.util.RFABTextUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @说明: 社区列表
 */
public class LifeCircleFragment extends ListFragment implements RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {
    @BindView(R.id.label_list_sample_rfal_sq)
    RapidFloatingActionLayout rfaLayout;
    @BindView(R.id.label_list_sample_rfab_sq)
    RapidFloatingActionButton rfaButton;

    /**
     * Created once in the constructor and handed to the adapter in initView, so requestData and
     * clickZan change the list the adapter shows.
     */
    private ArrayList<Circle.TRslist> mData;
    private PaiKeCircleAdapter mAdapter;
    /**
     * identifier selects the list in requestData; cateId is only forwarded to the upload screens.
     */
    private String identifier,cateId;
    /**
     * Built in initRfaChildBtn; both menu click handlers use it to toggle the menu after a tap.
     */
    private RapidFloatingActionHelper mRFabHelper;
    /**
     * One dialog instance for every comment and reply; showCommentDialog reconfigures its layout,
     * hint and listener on each call.
     */
    private NiceDialog nicedialog;

    /**
     * The values travel in the argument Bundle and are read back in initView, so a fragment built
     * without this factory has no arguments there.
     */
    public static Fragment getInstance(String identifier, String cateId){
        LifeCircleFragment fragment = new LifeCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("identifier", identifier);
        bundle.putString("cateId", cateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public LifeCircleFragment() {
        mData = new ArrayList<>();
    }

    @Override
    protected int getLayout() {
        return  R.layout.fragment_sq;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // isLoad comes from ListFragment; only a fragment not yet loaded shows the loading view
        // and requests the first page.
        if (!isLoad) {
            mStatusView.showLoading();
            requestData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        nicedialog = new NiceDialog();
        identifier = getArguments().getString("identifier");
        cateId     = getArguments().getString("cateId");
        // A static call on NineGridView, so the loader is set for the class rather than for one
        // view.
        NineGridView.setImageLoader(new GlideImageLoader());
        mAdapter = new PaiKeCircleAdapter(mContext, mData);
        mRvData.setAdapter(mAdapter);

        // Uses rfaLayout and rfaButton, which must already be bound by the time initView runs.
        initRfaChildBtn();
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Commenting needs checkUser, sharing needs no login, and liking checks the stored userId
        // instead.
        mAdapter.setOnItemChildClickListener(( adapter,  view,  position) -> {
            Circle.TRslist item = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_comment:
                    if (APP.getInstance().checkUser()) {
                        showCommentDialog(item.getId(), null,"评论");
                    }else{
                        showLoginDialog();
                    }
                    break;
                case R.id.ll_share: // 分享
                    toShare(item);
                    break;
                case R.id.ll_zan:
                    toZanOrCancel(position);
                    break;
            }
        });
        mAdapter.setCommentItemClickListener((position,commentPosition)->{
            Circle.TRslist item = mAdapter.getData().get(position);
            if (APP.getInstance().checkUser()){
                // A user tapping their own comment gets no reply dialog; another user's comment
                // opens a reply whose parent id is that comment's id, where a top-level comment
                // passes null.
                if(!(APP.getInstance().getUserInfo().getUser_id().equals(item.getComment().get(commentPosition).getUid()))){
                    showCommentDialog(item.getId(),item.getComment().get(commentPosition).getId(),"回复"+ item.getComment().get(commentPosition).getAlias());
                }
            }else{
                showLoginDialog();
            }
        });

    }

    private void toShare(Circle.TRslist item) {
        // Without a share URL nothing is shared and a toast is shown.
        if (item.getShareurl() != null) {
            UMWeb web = new UMWeb(item.getShareurl());
            web.setTitle(item.getTitle());//标题

            // Thumbnail precedence: a non-empty thumb URL, else the first picture, else the app
            // logo. For example, an empty thumb with two pictures uses pictures.get(0).
            if(item.getThumb()!=null&&item.getThumb().length()>0){
                UMImage image=new UMImage(mContext,item.getThumb());
                web.setThumb(image);  //缩略图
            }else if(item.getPictures()!=null&&item.getPictures().size()>0){
                UMImage image=new UMImage(mContext,item.getPictures().get(0));
                web.setThumb(image);  //缩略图
            }else{
                UMImage image=new UMImage(mContext, R.mipmap.img_logo);
                web.setThumb(image);  //缩略图
            }
            if(item.getTitle()!=null&&item.getTitle().length()>0){
                web.setDescription(item.getTitle());//描述
            }

            // The cast requires mContext to be an Activity.
            new ShareAction((Activity) mContext)
                    .withText("示例频道")
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
                    .setCallback(new MyUmShareListener())
                    .open();
        }else{
            ToastUtils.showToast("无分享链接");
        }

    }
    private void toZanOrCancel(int position) {
        String userId = SpUtils.getString("userId");
        if(!TextUtils.isEmpty(userId)){
            clickZan(position,userId);
        }else{
            showLoginDialog();
        }
    }


    /**
     * 浮动按钮
     */
    private void initRfaChildBtn() {
        RapidFloatingActionContentLabelList rfaContent = new RapidFloatingActionContentLabelList(getActivity());
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);
        List<RFACLabelItem> items = new ArrayList<>();
        items.add(new RFACLabelItem()
                .setLabel("图文内容")
                .setResId(R.mipmap.ic_shequ_tuwen)
                .setIconNormalColor( 0xffd84315)
                .setIconPressedColor( 0xffbf360c)
                .setWrapper(0)
        );
        items.add(new RFACLabelItem<>()
                .setLabel("视频内容")
                .setResId(R.mipmap.ic_shequ_shipin)
                .setIconNormalColor(0xff056f00)
                .setIconPressedColor(0xff0d5302)
                .setLabelColor( 0xff056f00)
                .setWrapper(2)
        );
        items.add(new RFACLabelItem<>()
                .setLabel("语音内容")
                .setResId(R.mipmap.ic_shequ_yuyin)
                .setIconNormalColor(0xff283593)
                .setIconPressedColor(0xff1a237e)
                .setLabelColor( 0xff283593)
                .setWrapper(3)
        );
        rfaContent
                .setItems(items)
                .setIconShadowRadius(RFABTextUtil.dip2px(getActivity(), 5))
                .setIconShadowColor(0xff888888);
        mRFabHelper = new RapidFloatingActionHelper(
                getActivity(),
                rfaLayout,
                rfaButton,
                rfaContent
        ).build();
    }

    /**
     * page, total and isRefresh are not declared here, so they come from ListFragment; each
     * request asks for 10 rows of the given page.
     */
    @Override
    protected void requestData() {
        String userId = SpUtils.getString("userId");
        Call<StringResult> call=RetrofitApi.getService(HanShanApi.class).getCommunity(userId,identifier,page,10);
        call.enqueue(new BaseCallBack<StringResult>() {
            @Override
            public void onSuccessful(Call<StringResult> call, StringResult stringResult) {
                LogUtils.d("拍客列表："+stringResult);

                try {
                    Circle resultModel = JSON.parseObject(stringResult.getContent(), Circle.class);
                    // A null parse result keeps the previous total.
                    total = resultModel != null ? resultModel.getTotal() : total;
                    // A refresh replaces the list; a load-more appends the new page to what is
                    // already there.
                    if (isRefresh) {
                        mData.clear();
                    }
                    if(resultModel != null && resultModel.getRslist() != null){
                        mData.addAll(resultModel.getRslist());
                        mAdapter.notifyDataSetChanged();
                    }
                    // The status view reflects the whole list, so an empty later page still shows
                    // content when earlier rows exist.
                    if(mData.size()>0){
                        mStatusView.showContent();
                    }else{
                        mStatusView.showEmpty();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    mStatusView.showError();
                }
                onRefreshAndLoadComplete();
            }

            @Override
            protected void onFail(String errorMsg) {
                LogUtils.d(errorMsg);
                onRefreshAndLoadComplete();
                mStatusView.showError();
            }
        });

    }

    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {
        if(!APP.getInstance().checkUser()){
            showLoginDialog();
        } else {
            // Positions follow the order items were added in initRfaChildBtn: 0 opens
            // PaiKeUploadActivity with type 0, 1 opens it with type 1, and 2 opens the audio
            // upload.
            switch (position) {
                case 0:
                    PaiKeUploadActivity.actionStar(mContext, 0,cateId);
                    break;
                case 1:
                    PaiKeUploadActivity.actionStar(mContext, 1,cateId);
                    break;
                case 2:
                    // Audio upload opens only once all three permissions are granted; any denial
                    // shows the settings dialog instead.
                    PermissionManager.with(mContext).tag(1999).permission(
                            PermissionEnum.READ_EXTERNAL_STORAGE,
                            PermissionEnum.WRITE_EXTERNAL_STORAGE,
                            PermissionEnum.RECORD_AUDIO
                    ).callback(new PerimissionsCallback() {
                        @Override
                        public void onGranted(ArrayList<PermissionEnum> grantedList) {
                            startActivity(new Intent(mContext, PaikeUploadAudioActivity.class).putExtra("cateId",cateId));
                        }
                        @Override
                        public void onDenied(ArrayList<PermissionEnum> deniedList) {
                            PermissionDenied(deniedList);
                        }
                    }).checkAsk();

                    break;
            }
        }
        // Runs in every branch, including the login prompt, so the open menu toggles closed after
        // any tap.
        mRFabHelper.toggleContent();
    }

    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        if(!APP.getInstance().checkUser()){
            showLoginDialog();
        } else {
            switch (position) {
                case 0:
                    PaiKeUploadActivity.actionStar(mContext, 0,cateId);
                    break;
                case 1:
                    PaiKeUploadActivity.actionStar(mContext, 1,cateId);
                    break;
                case 2:
                    PermissionManager.with(mContext).tag(1999).permission(
                            PermissionEnum.READ_EXTERNAL_STORAGE,
                            PermissionEnum.WRITE_EXTERNAL_STORAGE,
                            PermissionEnum.RECORD_AUDIO
                    ).callback(new PerimissionsCallback() {
                        @Override
                        public void onGranted(ArrayList<PermissionEnum> grantedList) {
                            startActivity(new Intent(mContext, PaikeUploadAudioActivity.class).putExtra("cateId",cateId));
                        }
                        @Override
                        public void onDenied(ArrayList<PermissionEnum> deniedList) {
                            PermissionDenied(deniedList);
                        }
                    }).checkAsk();

                    break;
            }
        }
        mRFabHelper.toggleContent();
    }
    /**
     * Joins the localized permission names with commas and drops the trailing one. For example,
     * denying storage read and audio gives "A,B," and then "A,B". An empty list leaves sb empty,
     * indexOf returns -1, and nothing is deleted.
     */
    private void PermissionDenied(ArrayList<PermissionEnum> permissionsDenied){
        StringBuilder sb = new StringBuilder();
        for (PermissionEnum permissionEnum : permissionsDenied) {
            sb.append(permissionEnum.getName_cn());
            sb.append(",");
        }
        if (sb.indexOf(",") > 0) sb.deleteCharAt(sb.length() - 1);
        // The fragment may be detached when the permission callback arrives; without an Activity
        // no dialog can be built.
        if(getActivity()==null) return;
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(String.format(getResources().getString(R.string.permission_explain), sb.toString()))
                .setCancelable(false)
                .setPositiveButton(R.string.per_setting, (dialogInterface, which) -> {
                    // The positive button opens this app's system settings page, using the package
                    // of the R class.
                    PerUtils.openApplicationSettings(getActivity(), R.class.getPackage().getName());
                }).setNegativeButton(R.string.per_cancel, (dialogInterface, which) -> {
                }).create();
        dialog.show();
    }



    private void clickZan(int position,String userId) {
        Circle.TRslist bean = mData.get(position);
        // praiseid 1 means already liked. For example, praiseid 1 calls cancelZan and, on success,
        // becomes 0; praiseid 0 calls clickZan and becomes 1.
        boolean isCancel = bean.getPraiseid() == 1;

        Call<JSONObject> call;
        if (isCancel) {
            call = RetrofitApi.getService(HanShanApi.class).cancelZan(bean.getId(),userId);
        }else {
            call = RetrofitApi.getService(HanShanApi.class).clickZan(bean.getId(),userId);
        }
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject json) {
                LogUtils.d(json);
                // The local flag flips only after the server call succeeds; a failure leaves the
                // row unchanged.
                bean.setPraiseid(isCancel ? 0 : 1);
                mData.set(position, bean);
                refresh();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }
        });
    }

    /**
     * Loads grid images with Glide and a default placeholder; getCacheImage returns null, so no
     * cached bitmap is ever offered to NineGridView.
     */
    private class GlideImageLoader implements NineGridView.ImageLoader{

        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
           GlideLoader.load(url,R.mipmap.img_hanshan_default,imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }

    /**
     * 评论
     */
    private void showCommentDialog(String id,String pid,String hint){
        nicedialog.setLayoutId(R.layout.commit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        EditText editText = holder.getView(R.id.edit_input);
                        TextView tvSubmit = holder.getView(R.id.tv_submit);
                        // The hint carries the reply target, such as "回复" plus the alias, or "评论"
                        // for a top-level comment.
                        editText.setHint(new SpannableString(hint));
                        // Posting the keyboard request defers it until the dialog's view is
                        // attached, which showSoftInput needs in order to take effect.
                        editText.post(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager imm = (InputMethodManager)
                                        mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(editText, 0);
                            }
                        });
                        tvSubmit.setOnClickListener(view -> {
                            // The emptiness check runs on the raw text, before Utils.replaceBlank
                            // is applied to what is submitted.
                            if (!TextUtils.isEmpty(editText.getText().toString())) {
                                submitComment(id,pid, Utils.replaceBlank(editText.getText().toString()));
                                // Clearing the field and dismissing happen right away, without
                                // waiting for the network result.
                                editText.setText("");
                                nicedialog.dismiss();
                            }else {
                                ToastUtils.showToast("请输入评论内容");
                            }
                        });

                    }
                })
                .setGravity(Gravity.BOTTOM)
                .show(((AppCompatActivity)mContext).getSupportFragmentManager());

    }
    /**
     * 提交评论
     */
    private void submitComment(String id, String pid, String content) {
        String userId = SpUtils.getString("userId");

        Call<StringResult> call = RetrofitApi.getService(HanShanApi.class).submitComment(userId,id,content,pid);
        call.enqueue(new BaseCallBack<StringResult>() {
            @Override
            public void onSuccessful(Call<StringResult> call, StringResult stringResult) {
                LogUtils.d(stringResult);
                // On success the toast says the comment awaits administrator review; otherwise it
                // shows the server's returned content.
                String msg = stringResult.isSuccessful()?"评论成功，等待管理员审核。":stringResult.getContent();
                ToastUtils.showToast(msg);
            }
            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }
        });
    }
}
