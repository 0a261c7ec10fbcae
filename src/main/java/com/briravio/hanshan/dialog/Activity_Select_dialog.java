/*
 * Shows a full-screen, cancelable dialog with a four-column grid of section entries, and opens a
 * screen chosen by the entry that is tapped. The constructor stores the context and list, sizes
 * the window, then wires up the grid, so the context must be set before sizing and the content
 * view must exist before views are looked up. A tap dismisses the dialog, picks the target
 * activity by testing the entry's title (and once its project id) in a fixed order, and passes the
 * title and link as extras. The radio entry first requests audio permissions and on denial shows
 * an alert that points to the app settings.
 */
package com.briravio.hanshan.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.camerarecord.util.ScreenUtils;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.activity.Activity_dmhs;
import com.briravio.hanshan.module.activity.Activity_hshr;
import com.briravio.hanshan.module.activity.Activity_radio;
import com.briravio.hanshan.module.activity.Activity_wzb;
import com.briravio.hanshan.module.activity.Activity_xczx;
import com.briravio.hanshan.module.activity.EducationSectionActivity;
import com.briravio.hanshan.module.activity.GListActivity;
import com.briravio.hanshan.module.activity.ListActivity;
import com.briravio.hanshan.module.activity.MainListActivity;
import com.briravio.hanshan.module.activity.SQActivity;
import com.briravio.hanshan.module.activity.VideoLiveActivity;
import com.briravio.hanshan.module.activity.WebviewActivity;
import com.briravio.hanshan.module.activity.YLTXActivity;
import com.briravio.hanshan.module.entity.lanmu_info;
import com.briravio.hanshan.permissions.PerUtils;
import com.briravio.hanshan.permissions.PerimissionsCallback;
import com.briravio.hanshan.permissions.PermissionEnum;
import com.briravio.hanshan.permissions.PermissionManager;
import com.briravio.hanshan.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class Activity_Select_dialog extends Dialog {

    /**
     * Used for screen sizing, alerts and starting activities; the radio path also casts it to
     * Activity, so callers are expected to pass an Activity.
     */
    private Context mContext ;

    /**
     * Grid entries; click handlers read them by the tapped position, so their order must match
     * what the grid shows.
     */
    private List<lanmu_info.TadTopListNews> lanmulist ;

    public Activity_Select_dialog(@NonNull Context context, List<lanmu_info.TadTopListNews> list) {
        // The theme style supplies the dialog's animation; inflating with a null parent drops the
        // layout root's size params, so setView's window attributes decide the size.
        super(context, R.style.share_animation_dialog_style);
        mContext = context ;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_select_dialog, null);
        // Lets the back key cancel the dialog.
        setCancelable(true);
        // Must run after mContext is assigned because it measures the screen through it, and
        // before initData because findViewById finds nothing until the content view is set.
        setView(view);
        lanmulist = list ;
        // Depends on lanmulist being assigned above, since the adapter is built from it.
        initData();
    }

    /**
     * Stretches the window over the whole screen: centred, decor padding zeroed so the theme's
     * insets don't shrink it, size taken from the screen, then the inflated view installed.
     */
    private void setView(View view) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = ScreenUtils.getScreenWidth(mContext);
        lp.height = ScreenUtils.getScreenHeight(mContext);
        // Changes to lp take effect only once they are written back with setAttributes.
        window.setAttributes(lp);
        window.setContentView(view);
    }

    /**
     * Binds the close control and the grid; called once from the constructor.
     */
    private void initData() {
        findViewById(R.id.tv_activity_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycle_dialog_activity);
        DS_adapter adapter = new DS_adapter(R.layout.lanmu_dialog_detial, lanmulist);
        recyclerView.setAdapter(adapter);
        // Four cells per row, so ten entries lay out as rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Dismissing first closes the dialog before the next screen appears; for the radio
                // entry it closes even if the permission is later refused.
                dismiss();
                // Branches are tested top to bottom and the first match wins; the project id check
                // is fourth, so an entry whose title matches one of the first three goes there
                // whatever its project id.
                if (lanmulist.get(i).getTitle().equals("美好含山")) { //美好含山
                    mContext.startActivity(new Intent(mContext, ListActivity.class).putExtra("ishow", "no").putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                } else if (lanmulist.get(i).getTitle().equals("乡村振兴")) { //乡村振兴
                    mContext.startActivity(new Intent(mContext, Activity_xczx.class).putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                } else if (lanmulist.get(i).getTitle().equals("便民服务")) { //便民服务
                    mContext.startActivity(new Intent(mContext, GListActivity.class).putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                } else if (lanmulist.get(i).getProjectids().equals("yilantianxia")) { //一览天下
                    mContext.startActivity(new Intent(mContext, YLTXActivity.class).putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                } else if (lanmulist.get(i).getTitle().equals("电视频道")) { //电视频道
                    mContext.startActivity(new Intent(mContext, VideoLiveActivity.class).putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                } else if (lanmulist.get(i).getTitle().equals("现场直播")) { //现场直播
                    mContext.startActivity(new Intent(mContext, Activity_wzb.class).putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                } else if (lanmulist.get(i).getTitle().equals("大美含山")) { //大美含山
                    mContext.startActivity(new Intent(mContext, Activity_dmhs.class).putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                } else if (lanmulist.get(i).getTitle().equals("教育培训")) { //教育培训
                    mContext.startActivity(new Intent(mContext, EducationSectionActivity.class).putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                } else if (lanmulist.get(i).getTitle().equals("专题专栏")) { //专题专栏
                    // These three column titles all open MainListActivity, and only these add the
                    // project id as an extra so it can tell them apart.
                    mContext.startActivity(new Intent(mContext, MainListActivity.class).putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()).putExtra("projectids", lanmulist.get(i).getProjectids()));
                } else if (lanmulist.get(i).getTitle().equals("活动专区")) { //活动专区
                    mContext.startActivity(new Intent(mContext, MainListActivity.class).putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()).putExtra("projectids", lanmulist.get(i).getProjectids()));
                } else if (lanmulist.get(i).getTitle().equals("精彩社区")) { //精彩社区
                    mContext.startActivity(new Intent(mContext, SQActivity.class).putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                } else if (lanmulist.get(i).getTitle().equals("电视专栏")) { //电视专栏
                    mContext.startActivity(new Intent(mContext, MainListActivity.class).putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()).putExtra("projectids", lanmulist.get(i).getProjectids()));
                } else if (lanmulist.get(i).getTitle().equals("含山好人")) { //含山好人
                    mContext.startActivity(new Intent(mContext, Activity_hshr.class).putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                } else if (lanmulist.get(i).getTitle().equals("广播频率")) { //广播频率
                    // Requests recording and audio-settings permissions; the radio screen opens
                    // only from onGranted, so nothing starts until the permission result arrives.
                    PermissionManager.with(mContext).tag(1999)
                            .permission(PermissionEnum.RECORD_AUDIO,
                                    PermissionEnum.MODIFY_AUDIO_SETTINGS)
                            .callback(new PerimissionsCallback() {
                                @Override
                                public void onGranted(ArrayList<PermissionEnum> grantedList) {
                                    // i is the click position captured by the callback, so the
                                    // same entry is read when the result comes back.
                                    mContext.startActivity(new Intent(mContext, Activity_radio.class).putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                                    ((Activity) mContext).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_in);
                                }

                                @Override
                                public void onDenied(ArrayList<PermissionEnum> deniedList) {
                                    PermissionDenied(deniedList);
                                }
                            })
                            .checkAsk();
                } else {
                    // Any entry that matches none of the checks above opens its link in the web
                    // view screen.
                    mContext.startActivity(new Intent(mContext, WebviewActivity.class).putExtra("title", lanmulist.get(i).getTitle()).putExtra("url", lanmulist.get(i).getLinks()));
                }
            }
        });

    }

    /**
     * Joins the readable names of refused permissions with commas and no trailing comma: two names
     * A and B give "A,B", one gives just "A".
     */
    private void PermissionDenied(ArrayList<PermissionEnum> permissionsDenied) {
        StringBuilder msgCN = new StringBuilder();
        for (int i = 0; i < permissionsDenied.size(); i++) {
            if (i == permissionsDenied.size() - 1) {
                msgCN.append(permissionsDenied.get(i).getName_cn());
            } else {
                msgCN.append(permissionsDenied.get(i).getName_cn() + ",");
            }
        }
        // The check comes after the names are built; with no context no alert is shown.
        if (mContext == null) {
            return;
        }
        // The joined names are substituted into the permission_explain text; the alert ignores the
        // back key, so the user must press one of its two buttons.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setMessage(String.format(mContext.getResources().
                        getString(R.string.permission_explain), msgCN.toString())
                )
                .setCancelable(false)
                .setPositiveButton(R.string.per_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system settings page, found by the package of the
                        // generated R class, so the permission can be granted by hand.
                        PerUtils.openApplicationSettings(mContext, R.class.getPackage().getName());
                    }
                })
                .setNegativeButton(R.string.per_cancle, new DialogInterface.OnClickListener() {
                    // The negative button only closes the alert; the radio screen is not opened.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Adapter for the grid cells; BaseQuickAdapter calls convert with the entry at each bound
     * position.
     */
    public class DS_adapter extends BaseQuickAdapter<lanmu_info.TadTopListNews, BaseViewHolder> {


        public DS_adapter(int layoutResId, @Nullable List<lanmu_info.TadTopListNews> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, lanmu_info.TadTopListNews item) {
            // Each cell shows the entry's thumbnail, loaded through GlideUtils, with its title
            // beneath as text.
            ImageView imageView = helper.getView(R.id.iv_item_dialog_lanmu);
            GlideUtils.loadnormoal(mContext, item.getThumb(), imageView);
            helper.setText(R.id.tv_item_dialog_lanmu, item.getTitle());
        }
    }
}
