/*
 * Lets the user write a post with either up to nine images or one video, and sends it as a
 * multipart form upload. The launch type extra picks the mode: 0 opens the Matisse image picker
 * and 1 the video picker. Both open from the grid's add cell, after a runtime permission check.
 * mResults keeps the chosen image uris with a trailing null that stands for the add cell, while
 * uri and videoUrlPath keep the chosen video. Publishing runs request_upload, then Luban
 * compression for images, then uploadPaiKe2, then upLoadCallBack, which closes the screen after a
 * success. Results from the picker, image pager, location screen and video screen all come back
 * through onActivityResult, which updates this shared state.
 */
package com.briravio.hanshan.module.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.dialog.SelectDialog;
import com.briravio.hanshan.module.adapter.GridImageAdapter;
import com.briravio.hanshan.module.entity.StringResult;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.net.body.RequestProgressBody;
import com.briravio.hanshan.permissions.PerUtils;
import com.briravio.hanshan.permissions.PerimissionsCallback;
import com.briravio.hanshan.permissions.PermissionEnum;
import com.briravio.hanshan.permissions.PermissionManager;
import com.briravio.hanshan.utils.AppOperator;
import com.briravio.hanshan.utils.FileUtils;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.ToastUtils;
import com.briravio.hanshan.utils.UIUtil;
import com.briravio.hanshan.utils.Utils;
import com.briravio.hanshan.view.TextViewDrawable;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PaiKeUploadActivity extends BaseActivity {
    /**
     * Mode read from the launch intent: 0 means images and 1 means video. A missing extra falls
     * back to 0, so the screen opens in image mode.
     */
    private int type;
    /**
     * Request codes 1 to 6 must stay distinct, because onActivityResult tells the returning screen
     * apart only by them.
     */
    public final static int WATCH_VIDEO = 5;
    private static final int LOCATION = 1;
    private static final int PICK_PHOTO = 2;
    private static final int DELETE_PHOTO = 3;
    private static final int CHOOSE_VIDEO = 4;
    private static final int CAMERA_RQ = 6;

    @BindView(R.id.gv_selected_img)
    GridView mGvSelectedImg;
    @BindView(R.id.et_paike)
    EditText mEtPaiKeContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_main_top_bar)
    LinearLayout mLlTopBar;
    @BindView(R.id.tvd_location)
    TextViewDrawable mTvdLocation;
    @BindView(R.id.video_selected)
    VideoView mVideo;
    @BindView(R.id.ll_video_selected)
    LinearLayout mLlVideo;

    private String cateId;
    /**
     * File path of a video returned by the video screen with result code 102. When it is set,
     * request_upload uses it before uri.
     */
    private String videoUrlPath;
    /**
     * The chosen video. Null together with videoUrlPath means no video, which routes publishing to
     * the image path.
     */
    private Uri uri;
    private GridImageAdapter imageAdapter;
    /**
     * Invariant: the last entry is null, the add cell, unless nine images are already chosen. The
     * initial list is just [null].
     */
    private List<Uri> mResults = new ArrayList<>();
    private SelectDialog dialog;

    /**
     * Starts the screen with the mode and the category id; the category id is later sent as the
     * cate_id form field.
     */
    public static void actionStar(Context context, int type, String cateId) {
        Intent intent = new Intent(context, PaiKeUploadActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cateId", cateId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_paike_upload;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the top bar by the status bar height, so its content sits below the status bar the
        // immersion bar draws over.
        int height = UIUtil.getStatusBarHeight(this);
        mLlTopBar.setPadding(0, height, 0, 0);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        cateId = getIntent().getStringExtra("cateId");
        if (type == 0) {
            mTvTitle.setText("上传图文");
        } else if (type == 1) {
            mTvTitle.setText("上传视频");
        }
        //创建空结果 让gridImageAdapter来判断添加图片按钮的位置
        mResults.add(null);
        imageAdapter = new GridImageAdapter(mContext, mResults);
        mGvSelectedImg.setAdapter(imageAdapter);
        dialog = new SelectDialog(mContext);
        initListener();
    }


    private void initListener() {
        // A tap on the null cell opens the picker for the current mode. Any other cell opens the
        // pager with every non-null uri. Because the null cell is always last, the grid position
        // equals the image's index in that array.
        mGvSelectedImg.setOnItemClickListener((parent, view, position, id) -> {
            if (mResults.get(position) == null) {
                if (type == 0) {
                    toChooseImage();
                } else if (type == 1) {
                    toChooseVideo();
                }
            } else {
                List<String> imagePaths = new ArrayList<>();
                for (Uri uri : mResults) {
                    if (uri != null) {
                        imagePaths.add(uri.toString());
                    }
                }
                Intent intent = new Intent(mContext, PaiKeImagePageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                bundle.putStringArray("imgs", imagePaths.toArray(new String[]{}));
                intent.putExtras(bundle);
                // The pager reports deletions back through DELETE_PHOTO.
                startActivityForResult(intent, DELETE_PHOTO);
            }
        });
    }

    /**
     * 选择图片
     */
    private void toChooseImage() {
        // The picker opens only once all three permissions are granted. Any denial shows the
        // explanation dialog from PermissionDenied instead.
        PermissionManager.with(mContext).tag(1999)
                .permission(PermissionEnum.READ_EXTERNAL_STORAGE,
                        PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA)
                .callback(new PerimissionsCallback() {
                    @Override
                    public void onGranted(ArrayList<PermissionEnum> grantedList) {
                        chooseImageMatisse();
                    }

                    @Override
                    public void onDenied(ArrayList<PermissionEnum> deniedList) {
                        PermissionDenied(deniedList);
                    }
                }).checkAsk();
    }

    private void toChooseVideo() {
        // Video mode also asks for RECORD_AUDIO, on top of the storage and camera permissions that
        // image mode asks for.
        PermissionManager.with(mContext).tag(1999)
                .permission(PermissionEnum.READ_EXTERNAL_STORAGE, PermissionEnum.WRITE_EXTERNAL_STORAGE,
                        PermissionEnum.RECORD_AUDIO, PermissionEnum.CAMERA)
                .callback(new PerimissionsCallback() {
                    @Override
                    public void onGranted(ArrayList<PermissionEnum> grantedList) {
                        chooseVideoMatisse();
                    }

                    @Override
                    public void onDenied(ArrayList<PermissionEnum> deniedList) {
                        PermissionDenied(deniedList);
                    }
                }).checkAsk();
    }

    private void chooseImageMatisse() {
        LogUtils.d("选择图片");
        // The capture strategy lets the picker take a new photo through the given file provider
        // authority.
        Matisse.from((Activity) mContext)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.briravio.hanshan.fileprovider"))
                .theme(R.style.Matisse_Zhihu)
                .maxSelectable((1 == mResults.size()) ? (9) : (9 - mResults.size() + 1))
                .gridExpectedSize(getResources()
                        .getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(PICK_PHOTO);
    }

    private void chooseVideoMatisse() {
        LogUtils.d("选择视频");
        // Only one video can be chosen, and the picker offers no camera capture.
        Matisse.from((Activity) mContext)
                .choose(MimeType.ofVideo())
                .showSingleMediaType(true)
                .countable(false)
                .theme(R.style.Matisse_Zhihu)
                .maxSelectable(1)
                .gridExpectedSize(getResources()
                        .getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(CHOOSE_VIDEO);
    }

    /**
     * Plays the video as a muted, looping preview in the video row. The completion listener
     * reloads the same uri and starts it again.
     */
    private void playVideo(final Uri uri) {
        mVideo.setVideoURI(uri);
        mVideo.start();
        mVideo.setOnPreparedListener(mp -> {
            mp.start();
            mp.setLooping(true);
            //设置静音
            mp.setVolume(0f, 0f);
        });
        mVideo.setOnCompletionListener(mp -> {
            mVideo.setVideoURI(uri);
            mVideo.start();
        });
    }

    /**
     * Handles the toolbar buttons, the location row and the video preview row.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_publish, R.id.tvd_location, R.id.ll_video_selected})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_cancel:
                confirmCancelDialog();
                break;
            case R.id.tv_publish:
                // An empty description stops publishing before any loading dialog or request.
                if (Utils.isEmpty(mEtPaiKeContent.getText().toString())) {
                    ToastUtils.showToast("请输入描述！");
                    return;
                }
                request_upload();
                break;
            case R.id.tvd_location:
                intent = new Intent(mContext, PaiKeLocationActivity.class);
                // The chosen address comes back through onActivityResult under LOCATION.
                startActivityForResult(intent, LOCATION);
                break;
            case R.id.ll_video_selected:
                Intent videoIntent = new Intent(mContext, UploadVideoActivity.class);
                // Relies on uri being set. The code here only shows the video row after uri has
                // been assigned in onActivityResult.
                videoIntent.putExtra("videouri",uri.toString());
                startActivityForResult(videoIntent, WATCH_VIDEO);
                break;
            default:
        }
    }

    /**
     * 判断上传 视频 还是 图片
     */
    private void request_upload() {
        // The loading dialog opens first. Every exit closes it, either the early failure returns
        // below or upLoadCallBack.
        showLoadingDialog("正在上传...");
        Map<String, ArrayList<File>> pictureMap = new HashMap<>();
        Map<String, File> videoMap = new HashMap<>();
        ArrayList<File> files = new ArrayList<>();
        ArrayList<String> photos = new ArrayList<>();
        // More than one entry means at least one real image, since an empty selection is just the
        // null add cell.
        if (mResults.size() > 1) {
            for (Uri uri : mResults) {
                String uriString;
                File oldFile;
                String filePath;
                if (uri != null) {
                    // Tries to resolve the uri to a file path first. Files that resolve are
                    // collected into photos for compression.
                    filePath = Utils.getRealPathFromUri(mContext, uri);
                    if (filePath != null) {
                        photos.add(filePath);
                        oldFile = new File(filePath);
                        LogUtils.d("原来大小路径：" + (oldFile.length() / 1024) + "kb 路径：" + oldFile.getPath());
                    } else {
                        // When no file path can be resolved, the real path is rebuilt from the uri
                        // text after "external_storage_root". The 21 is that marker's length. For
                        // example, ".../external_storage_root/DCIM/a.jpg" becomes the external
                        // storage directory plus "/DCIM/a.jpg". Without the marker there is no
                        // file to send, and the upload ends as failed.
                        uriString = uri.toString();
                        int marker = uriString.indexOf("external_storage_root");
                        if (marker < 0) {
                            dismissLoadingDialog();
                            ToastUtils.showToast("上传失败！");
                            return;
                        }
                        //内部存储路径前缀
                        String exPrefix = Environment.getExternalStorageDirectory().toString();
                        //根据返回路径长度 创建最后一位路径
                        String lastPrefix = uriString.substring(marker + 21, uriString.length());
                        //通过返回路径 和最后一位路径  创建真实的图片路径
                        filePath = exPrefix + lastPrefix;
                        oldFile = new File(filePath);
                        LogUtils.d("原来大小路径：" + (oldFile.length() / 1024) + "kb 路径：" + oldFile.getPath());
                        photos.add(filePath);
                    }
                }
            }
            pictureMap.put("picture[]", files);
        }
        // No video chosen, so the post carries only images, or only text when photos is empty.
        if (uri == null && videoUrlPath == null) {
            if (photos.size() > 0) {
                ArrayList<File> newPhotos = new ArrayList<>();
                // Luban calls onSuccess once per file. The upload starts only when the count of
                // compressed files reaches photos.size(). With 3 photos, for example, the third
                // callback triggers it. ignoreBy(100) leaves files under 100 KB uncompressed.
                Luban.with(this)
                        .load(photos)
                        .ignoreBy(100)
                        .setTargetDir(FileUtils.getLubanPath(this))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                LogUtils.d("图片压缩：压缩开始");
                            }

                            @Override
                            public void onSuccess(File file) {
                                LogUtils.e("压缩成功,现在大小路径：" + (file.length() / 1024) + "KB 路径 ：" + file.getPath());
                                newPhotos.add(file);
                                if (newPhotos.size() == photos.size()) {
                                    uploadPaiKe2(null, newPhotos);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a compression failure the original, uncompressed files
                                // replace any compressed ones for upload.
                                LogUtils.e("压缩失败：" + e.toString());
                                newPhotos.clear();
                                for (String filePath : photos) {
                                    newPhotos.add(new File(filePath));
                                }
                                uploadPaiKe2(null, newPhotos);
                            }
                        }).launch();
            } else {
                // A text-only post: uploadPaiKe2 adds no file part when both arguments are null.
                uploadPaiKe2(null, null);
            }
        } else {
            //处理视频
            File videoFile = null;
            // A path from the video screen is used as is, without resolving a uri.
            if (videoUrlPath != null){
                LogUtils.d("视频地址："+videoUrlPath);
                videoFile = new File(videoUrlPath);
                videoMap.put("video", videoFile);
                files.add(videoFile);
            }else {
                // A video picked straight from Matisse has to be resolved from its content uri to
                // a file path.
                String filePath = Utils.getRealPathFromUri(mContext, uri);
                if (filePath != null) {
                    LogUtils.d("视频地址："+filePath);
                    videoFile = new File(filePath);
                    videoMap.put("video", videoFile);
                } else {
                    // A video that can't be read is not posted without it.
                    dismissLoadingDialog();
                    ToastUtils.showToast("上传失败！");
                    return;
                }
            }

            MultipartBody.Part part = RetrofitApi.fileToMultipartBodyPartWithCallBack("video", videoFile, upLoadCallBack);
            // Passing null images makes uploadPaiKe2 send only the video part.
            uploadPaiKe2(videoFile, null);
        }
    }

    /**
     * Sends the form fields as separate API arguments along with the given parts. A null first
     * part is replaced with an empty form part before the call.
     */
    private void uploadPaiKe(MultipartBody.Part[] parts) {
        String userId = SpUtils.getString("userId");
        String title = mEtPaiKeContent.getText().toString();
        String address = null;
        // The location text is sent only when it differs from the placeholder "所在位置". This is the
        // same placeholder that onActivityResult restores for an empty address.
        if (mTvdLocation.getText() != null &&
                !mTvdLocation.getText().toString().equals("所在位置")) {
            address = mTvdLocation.getText().toString();
        }
        if (parts[0] == null) {
            parts[0] = MultipartBody.Part.createFormData("", "");
        }
        Call<StringResult> call = RetrofitApi.getService(HanShanApi.class)
                .uploadPaiKeLive(userId, cateId, title, address, parts);
        call.enqueue(upLoadCallBack);
    }

    /**
     * Builds a single multipart form with user_id, cate_id, title and an optional address. It then
     * adds either the video as "video", or each image under the repeated name "picture[]". When a
     * video file exists, the images are ignored.
     */
    private void uploadPaiKe2(File videoFile, ArrayList<File> imageFiles) {
        String userId = SpUtils.getString("userId");
        String title = mEtPaiKeContent.getText().toString();
        String address = null;
        if (mTvdLocation.getText() != null &&
                !mTvdLocation.getText().toString().equals("所在位置")) {
            address = mTvdLocation.getText().toString();
        }
        MultipartBody requestBody;
        //创建多功能数据提交类
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", userId)
                .addFormDataPart("cate_id", cateId)
                .addFormDataPart("title", title);
        //限制性参数
        if (!TextUtils.isEmpty(address)) {
            multipartBodyBuilder.addFormDataPart("address", address);
        }
        // The exists() check means a video path with no file behind it falls through to the image
        // branch. With null images, that posts text only.
        if (videoFile != null && videoFile.exists()) {
            multipartBodyBuilder.addFormDataPart("video", videoFile.getName(),
                    RequestBody.create(MediaType.parse("video/*"), videoFile));
        } else if (imageFiles != null && imageFiles.size() > 0) {
            //添加上传图片
            for (File imageFile : imageFiles) {
                multipartBodyBuilder.addFormDataPart("picture[]", imageFile.getName(),
                        RequestBody.create(MediaType.parse("image/*"), imageFile));
            }
        }
        requestBody = multipartBodyBuilder.build();
        // Wraps the body so that writing it reports onProgress to upLoadCallBack, the same
        // callback that gets the response.
        RequestProgressBody progressBody = new RequestProgressBody(requestBody, upLoadCallBack);
        Call<StringResult> call = RetrofitApi.getService(HanShanApi.class)
                .uploadPaiKeLive(progressBody);
        call.enqueue(upLoadCallBack);
    }

    /**
     * Shared by the progress wrapper and the upload call. Both outcomes close the loading dialog.
     */
    BaseCallBack<StringResult> upLoadCallBack = new BaseCallBack<StringResult>() {
        @Override
        public void onSuccessful(Call<StringResult> call, StringResult result) {
            LogUtils.d(result);
            dismissLoadingDialog();
            ToastUtils.showToast("上传成功！");
            try {
                ToastUtils.showToast(result.getContent());
                // The screen closes 1000 ms later on the main thread, after the server's message
                // is shown.
                AppOperator.runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgress(long progress) {
            super.onProgress(progress);
            LogUtils.d("上传进度" + progress);
        }

        @Override
        protected void onFail(String errorMsg) {
            dismissLoadingDialog();
            ToastUtils.showToast("上传失败！");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code; 102 comes from the video
        // editing screen.
        if (resultCode != RESULT_OK && resultCode != 102) {
            return;
        }
        if (requestCode == LOCATION && data != null) {
            String address = data.getStringExtra("address");
            // An empty address restores the placeholder and clears the selected state. That keeps
            // uploadPaiKe2 from sending it.
            mTvdLocation.setText(TextUtils.isEmpty(address) ? "所在位置" : address);
            mTvdLocation.setSelected(!TextUtils.isEmpty(address));
        } else if (requestCode == PICK_PHOTO) {
            // Appends the picked uris and moves the add cell to the end.
            addResult(Matisse.obtainResult(data));
        } else if (requestCode == CHOOSE_VIDEO) {
            // Only the first result is read, which matches maxSelectable(1) in the video picker.
            uri = Matisse.obtainResult(data).get(0);
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                //根据uri获取
                mmr.setDataSource(mContext, uri);
                String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The duration is a string in milliseconds. A missing or non-numeric value throws,
                // and the catch below logs it, leaving the preview hidden.
                long dur = Long.parseLong(duration);
                LogUtils.d("时间：" + dur);
                // The limit is 3 * 60 * 1000 = 180000 ms. A longer video gets a toast and no
                // preview, and is not kept for publishing.
                if (dur > 3 * 60 * 1000) {
                    ToastUtils.showToast("请选择小于三分钟的视频！");
                    uri = null;
                } else if (uri != null) {
                    mGvSelectedImg.setVisibility(View.GONE);
                    mLlVideo.setVisibility(View.VISIBLE);
                    playVideo(uri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, so the retriever is always released even when reading the
                // metadata fails. Since API 29 release() declares IOException.
                try { mmr.release(); } catch (java.io.IOException ignored) { }
            }
        } else if (requestCode == DELETE_PHOTO && data != null) {
            // This local type shadows the int field type. "0" means every image was removed. "1"
            // means the list is rebuilt from PaiKeImagePageActivity.images.
            String type = data.getStringExtra("type");
            // Any other value still refreshes the grid, but leaves mResults unchanged.
            if (type.equals("0")) {
                mResults.clear();
                mResults.add(null);
            } else if (type.equals("1")) {
                mResults.clear();
                mResults.addAll(PaiKeImagePageActivity.images);
                mResults.add(null);
            }
            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == WATCH_VIDEO && data != null) {
            // Only delete == 1 removes the video; any other value keeps the current preview.
            int delete = data.getIntExtra("delete", 0);
            if (delete == 1) {
                if (mVideo != null) {
                    mVideo.stopPlayback();
                }
                // Clearing uri and an edited video's path sends the next publish down the image
                // path.
                uri = null;
                videoUrlPath = null;
                mLlVideo.setVisibility(View.GONE);
                mGvSelectedImg.setVisibility(View.VISIBLE);
            }
        } else if (resultCode == 102 && data != null){
                try {
                        uri = Uri.parse(data.getStringExtra("videouri"));
                        videoUrlPath = data.getStringExtra("videouri");
                    if (uri != null) {
                        mGvSelectedImg.setVisibility(View.GONE);
                        mLlVideo.setVisibility(View.VISIBLE);
                        playVideo(uri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Drops the trailing add cell, appends the new uris, and adds the cell back while fewer than
     * nine images are held. For example, [a, null] plus [b, c] becomes [a, b, c, null].
     */
    private void addResult(List<Uri> results) {
        //先移除添加图片按钮
        mResults.remove(mResults.size() - 1);
        for (Uri result : results) {
            mResults.add(result);
        }
        //再添加添加图片按钮
        if (mResults.size() < 9){
            mResults.add(null);
        }
        LogUtils.d(mResults);
        imageAdapter.setData(mResults);
    }

    /**
     * Asks for confirmation before closing. Only the positive button finishes the screen, and
     * nothing entered is kept.
     */
    private void confirmCancelDialog() {
        dialog.setCancelable(false);
        dialog.setTitle("是否取消编辑")
                .setMessage("取消编辑后内容不保存")
                .setPositive(R.string.define)
                .setPositiveListener(v -> {
                    finish();
                }).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideo != null) {
            mVideo.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideo != null) {
            mVideo.stopPlayback();
        }
    }

    //返回按键处理
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key shows the same confirmation dialog as the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmCancelDialog();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Joins the Chinese names of the denied permissions into one comma list, so [A, B] gives
     * "A,B". It then offers to open the app's system settings page.
     */
    private void PermissionDenied(ArrayList<PermissionEnum> permissionsDenied) {

        StringBuilder sb = new StringBuilder();
        for (PermissionEnum permission : permissionsDenied) {
            sb.append(permission.getName_cn());
            sb.append(",");
        }
        // Drops the trailing comma left by the loop.
        if (sb.indexOf(",") > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        // A dialog shown on a finishing or destroyed activity would fail, so the explanation is
        // skipped in that case.
        if (!isFinishing() && !isDestroyed()) {// 在展示dialog前检查activity是否已经结束或被destroy，若满足任一条件，则不继续执行
            AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                    .setMessage(String.format(getResources().getString(R.string.permission_explain), sb.toString()))
                    .setCancelable(false)
                    .setPositiveButton(R.string.per_setting, (dialog, which) -> {
                        PerUtils.openApplicationSettings(mContext, R.class.getPackage().getName());
                    }).setNegativeButton(R.string.per_cancel, (dialog, which) -> {

                    }).create();
            alertDialog.show();
        }

    }
}
