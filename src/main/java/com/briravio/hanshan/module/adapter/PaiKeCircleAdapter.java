/*
 * Binds one feed post per row: author, time, location, text, likers, a video thumbnail or image
 * grid, a voice clip and inline comments. Every row shares the adapter's `pos` and animation list,
 * so a voice tap on one row can stop the animation on another. Like, comment and share taps go to
 * the host through the library's child-click mechanism. Comment-list taps go to the listener set
 * by `setCommentItemClickListener`.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.audio.MediaManager;
import com.briravio.hanshan.imageLoader.GlideLoader;
import com.briravio.hanshan.module.activity.VideoPlayActivity;
import com.briravio.hanshan.module.entity.Circle;
import com.briravio.hanshan.utils.StringUtils;
import com.briravio.hanshan.utils.Utils;
import com.briravio.hanshan.view.ExpandListView;
import com.briravio.hanshan.view.ExpandableTextView;
import com.briravio.hanshan.view.TextViewDrawable;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PaiKeCircleAdapter extends BaseQuickAdapter<Circle.TRslist, BaseViewHolder> {

    private Context mContext;
    private EditText editText;
    /**
     * Every voice-button background that has been tapped, kept so `resetAnim` can stop them all at
     * once. Entries are only ever added, never removed.
     */
    List<AnimationDrawable> mAnimationDrawables;
    /**
     * Adapter position of the row whose audio was last started, or -1 when none is known to be
     * playing. It is read and written only by the voice click listener and its completion
     * callback.
     */
    int pos = -1;

    public PaiKeCircleAdapter(Context context, List<Circle.TRslist> data) {
        super(R.layout.item_paike_circle, data);

        mContext = context;
        mAnimationDrawables = new ArrayList<>();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Circle.TRslist item) {
        // Captured at bind time and used later by the voice and comment listeners. Those listeners
        // therefore see the position the row had when it was bound.
        final int position = helper.getAdapterPosition();
        ExpandableTextView content = helper.getView(R.id.tv_content);
        NineGridView nineGrid = helper.getView(R.id.nineGrid);
        CircleImageView avatar = helper.getView(R.id.avatar);
        ExpandListView lvComments = helper.getView(R.id.lv_comments);
        TextViewDrawable mTvdZan = helper.getView(R.id.tvd_zan);
        ImageView mVideoImg = helper.getView(R.id.video_img);
        RelativeLayout rl = helper.getView(R.id.rl_video);
        LinearLayout llRecord = helper.getView(R.id.ll_record);
        LinearLayout llRecordVoice = helper.getView(R.id.ll_record_voice);

        // The row position goes to `ExpandableTextView` together with the text.
        content.setText(item.getTitle(), helper.getAdapterPosition());
        // An empty alias shows a fixed placeholder string. Otherwise the alias is masked through
        // `StringUtils.mobileEncrypt`.
        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getAlias()) ? "这家伙很懒" : StringUtils.mobileEncrypt(item.getAlias()));
        // `dateline` is parsed as seconds and multiplied by 1000 into milliseconds. A null or
        // non-numeric value makes `Long.parseLong` throw.
        helper.setText(R.id.tv_create_time, Utils.getInterval1(Long.parseLong(item.getDateline()) * 1000));
        Glide.with(mContext).load(item.getAvatar()).fitCenter().dontAnimate().into(avatar);
        helper.setText(R.id.tvd_location, TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
        helper.setGone(R.id.tvd_location, !TextUtils.isEmpty(item.getAddress()));
        // The likers block is shown only when the like list is non-null and has at least one
        // entry.
        helper.setGone(R.id.ll_zan_users, item.getZan_list() != null && item.getZan_list().size() > 0);
        helper.setText(R.id.tvd_zan_users, getZanList(item.getZan_list()));
        // A non-zero `praiseid` means the post is already liked. It sets both the label and the
        // selected state.
        mTvdZan.setText(item.getPraiseid() != 0 ? "已赞" : "点赞");
        mTvdZan.setSelected(item.getPraiseid() != 0);
        helper.addOnClickListener(R.id.ll_zan, R.id.ll_comment, R.id.ll_share);
        // A non-empty video URL takes priority over pictures. The thumbnail comes from `thumb`,
        // else `video_cover`, else the video URL itself. A cover is skipped only when it is null,
        // not when it is empty.
        if (!TextUtils.isEmpty(item.getVideo())) {
            if (!TextUtils.isEmpty(item.getThumb()))
                GlideLoader.load(item.getThumb(), R.mipmap.img_circe_nothume, mVideoImg);
            else
                GlideLoader.load(item.getVideo_cover() == null ? item.getVideo() : item.getVideo_cover(), R.mipmap.img_circe_nothume, mVideoImg);
            nineGrid.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            // The tap passes the video URL to `VideoPlayActivity` under the extra key "video".
            rl.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, VideoPlayActivity.class).putExtra("video", item.getVideo()));
            });
        } else {
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            List<String> imageDetails = item.getPictures();
            if (imageDetails != null && imageDetails.size() > 0) {
                ImageInfo info;
                for (String imageDetail : imageDetails) {
                    info = new ImageInfo();
                    info.setBigImageUrl(imageDetail);
                    imageInfo.add(info);
                }
                // A new click adapter is built on every bind from the picture URLs. Each URL is
                // set only as the big image.
                nineGrid.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
                nineGrid.setVisibility(View.VISIBLE);
                rl.setVisibility(View.GONE);
            } else {
                nineGrid.setVisibility(View.GONE);
                rl.setVisibility(View.GONE);
            }
        }
        // The voice row is visible only when `audios` is non-empty.
        helper.setGone(R.id.ll_record, !TextUtils.isEmpty(item.getAudios()));
        // Every tap first resets all known voice animations and starts this row's animation. The
        // same row tapped while playing then stops the animation and calls `MediaManager.release`.
        // Any other case releases the current sound and plays this row's audio.
        llRecord.setOnClickListener(v -> {
            AnimationDrawable animationDrawable = (AnimationDrawable) llRecordVoice.getBackground();
            resetAnim(animationDrawable);
            animationDrawable.start();
            // Only a second tap on the row recorded in `pos` can toggle playback off. A tap on a
            // different row always starts new playback.
            if (pos == position) {
                if (item.isPlaying()) {
                    //暂停
                    item.setPlaying(false);
                    MediaManager.release();
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                    return;
                } else {
                    item.setPlaying(true);
                }
            }
            pos = position;
            item.setPlaying(true);
            MediaManager.release();
            // On completion the animation returns to frame 0, and `pos` clears to -1. The next tap
            // on any row then starts fresh.
            MediaManager.playSound(item.getAudios(), mp -> {
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
                pos = -1;
            });
        });
        if (item.getComment() != null && item.getComment().size() > 0) {
            lvComments.setVisibility(View.VISIBLE);
            lvComments.setAdapter(new CommentsAdapter(mContext, item.getComment()));
        } else
            lvComments.setVisibility(View.GONE);
        // Reports the post's bound position and the tapped comment's index. Nothing happens if no
        // listener is set.
        lvComments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int commentPosition, long l) {
                // 评论点击
                if (mCommentItemClickListener != null)
                    mCommentItemClickListener.onCommentItemClick(position, commentPosition);
            }
        });
    }

    /**
     * Joins the liker names, masked, with commas and skips empty names. For example, users "a", ""
     * and "b" build "a,b," and then the trailing comma is removed to give "a,b". A null or empty
     * list gives "".
     */
    private String getZanList(List<Circle.TRslist.TZan_list> zanList) {
        if (zanList == null || zanList.size() == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (Circle.TRslist.TZan_list zanUser : zanList) {
            if (!TextUtils.isEmpty(zanUser.getUser())) {
                String user = zanUser.getUser();
                user = StringUtils.mobileEncrypt(user);
                sb.append(user);
                sb.append(",");
            }
        }
        // A comma is present only if at least one name was appended. In that case the last
        // character is always the trailing comma.
        if (sb.indexOf(",") > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Registers the given drawable, then resets every registered drawable to its first frame and
     * stops it. After this call no tracked voice animation is running.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable ad : mAnimationDrawables) {
            ad.selectDrawable(0);
            ad.stop();
        }
    }

    /**
     * `father_pos` is the post's adapter position and `child_pos` is the comment's index within
     * that post.
     */
    public interface CommentItemClickListener {
        void onCommentItemClick(int father_pos, int child_pos);
    }

    CommentItemClickListener mCommentItemClickListener;

    public void setCommentItemClickListener(CommentItemClickListener mCommentItemClickListener) {
        this.mCommentItemClickListener = mCommentItemClickListener;
    }
}
