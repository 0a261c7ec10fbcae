/*
 * Binds a mixed news feed to list rows. Each HomeNewsEntity reports a numeric item type, and the
 * constructor maps five of those types to row layouts. convert then switches on the same number to
 * fill the row. Types 4 to 7 show one NewsBean's title, source, hit count, relative time and any
 * images. Type 8 builds a horizontal strip of tappable matrix entries that open
 * MatrixDetailsActivity. The string stored by setFocusOn is read inside each tap handler when the
 * tap happens, so setting it after binding still changes what later taps send.
 */
package com.briravio.hanshan.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.hanshan.R;
import com.briravio.hanshan.module.activity.MatrixDetailsActivity;
import com.briravio.hanshan.module.entity.HomeNewsEntity;
import com.briravio.hanshan.module.entity.MatrixProjectlistBean;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.GlideUtils;
import com.briravio.hanshan.utils.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FocusNewAdapter extends BaseMultiItemQuickAdapter<HomeNewsEntity, BaseViewHolder> {
    private List<String> outLinkTypes = new ArrayList<String>(Arrays.asList("hanshanfabu"
            , "zhengwuzhongxin", "zhengfuwangzhan"));
    /**
     * Forwarded as the "focusOn" extra on every matrix tap. It stays null until setFocusOn is
     * called.
     */
    private String focusOn;
    /**
     * Kept apart from the base adapter's mContext because it is used to read the screen width and
     * to start the details activity.
     */
    private Context context;

    /**
     * Every type number that convert handles has to be registered here with a layout, or the
     * library cannot inflate a row for that type.
     */
    public FocusNewAdapter(Context context , List<HomeNewsEntity> data) {
        super(data);
        this.context = context;
        // 8: focus matrix row
        addItemType(8, R.layout.layout_focus_item);

        // 6: three pictures, 5: one picture on the right
        addItemType(6, R.layout.home_news_images_item);
        addItemType(5, R.layout.home_news_one_image_item);

        // 4: video, 7: text only
        addItemType(4, R.layout.home_news_video_item);
        addItemType(7, R.layout.home_news_normal_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewsEntity item) {
        NewsBean newBean;
        // The case numbers must match the ones passed to addItemType. Any other type falls through
        // without binding anything.
        switch (item.getItemType()) {
            case 6:
                newBean = item.getNews();

                helper.setText(R.id.tv_title, HtmlCompat.fromHtml(newBean.getTitle(), HtmlCompat
                        .FROM_HTML_MODE_COMPACT));
                helper.setText(R.id.tv_from, newBean.getSource());
                // The hit count is formatted into the R.string.hits template, but the next line
                // passes false to setGone, which sets that view to GONE.
                helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), newBean.getHits()));
                helper.setGone(R.id.tv_hits, false);
                if (!TextUtils.isEmpty(newBean.getDateline())) {
                    // The dateline is treated as seconds and scaled to milliseconds for DateUtils,
                    // so "120" becomes 120000. An empty or null dateline skips this step. A
                    // non-numeric one makes Long.parseLong throw NumberFormatException.
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(newBean.getDateline()) * 1000));
                }

                ImageView iv_01 = helper.getView(R.id.iv_01);
                ImageView iv_02 = helper.getView(R.id.iv_02);
                ImageView iv_03 = helper.getView(R.id.iv_03);
                helper.getView(R.id.space_left);
                View space_right = helper.getView(R.id.space_right);
                List<String> pictures = newBean.getPictures();
                // Three or more pictures fill all three slots, and any extra pictures are ignored.
                // Exactly two pictures hide the third slot and its right spacer. A null list, an
                // empty list or a single picture leaves the image views as they were.
                if (pictures != null) {
                    if (pictures.size() >= 3) {
                        GlideUtils.load(pictures.get(0), iv_01);
                        GlideUtils.load(pictures.get(1), iv_02);
                        GlideUtils.load(pictures.get(2), iv_03);
                        iv_03.setVisibility(View.VISIBLE);
                        space_right.setVisibility(View.VISIBLE);
                    } else if (pictures.size() == 2) {
                        GlideUtils.load(pictures.get(0), iv_01);
                        GlideUtils.load(pictures.get(1), iv_02);
                        iv_03.setVisibility(View.GONE);
                        space_right.setVisibility(View.GONE);
                    }
                }
                // The divider is hidden only when the holder's adapter position is at or past the
                // data size. For example, with 10 items the divider hides at position 10 and shows
                // at positions 0 through 9.
                helper.setVisible(R.id.space_horizontal, helper.getAdapterPosition() >= getData().size() ? false : true);
                break;

            case 5:
                newBean = item.getNews();

                helper.setText(R.id.tv_title, HtmlCompat.fromHtml(newBean.getTitle(),
                        HtmlCompat.FROM_HTML_MODE_COMPACT));
                helper.setText(R.id.tv_from, newBean.getSource());
                helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), newBean.getHits()));
                helper.setGone(R.id.tv_hits, false);
                if (!TextUtils.isEmpty(newBean.getDateline())) {
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(newBean.getDateline()) * 1000
                    ));
                }
                // Single-image rows use the thumb field rather than the pictures list.
                ImageView iv_thumb = helper.getView(R.id.iv_thumb);
                GlideUtils.load(newBean.getThumb(), iv_thumb);

                helper.setVisible(R.id.space_horizontal, helper.getAdapterPosition() >= getData().size() ? false : true);
                break;

            case 4:
                newBean = item.getNews();

                ImageView ivThumb = helper.getView(R.id.iv_thumb);
                helper.setText(R.id.tv_title, HtmlCompat.fromHtml(newBean.getTitle(),
                        HtmlCompat.FROM_HTML_MODE_COMPACT));
                helper.setText(R.id.tv_from, newBean.getSource());
                helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), newBean.getHits()));
                helper.setGone(R.id.tv_hits, false);
                if (!TextUtils.isEmpty(newBean.getDateline())) {
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(newBean.getDateline()) * 1000));
                }

                // Video rows load the same thumb field into their iv_thumb view.
                GlideUtils.load(newBean.getThumb(), ivThumb);

                helper.setVisible(R.id.space_horizontal, helper.getAdapterPosition() >= getData().size() ? false : true);
                break;

            // Text-only rows bind the same fields as the image rows but load no picture.
            case 7:
                newBean = item.getNews();
                helper.setText(R.id.tv_title, HtmlCompat.fromHtml(newBean.getTitle(),
                        HtmlCompat.FROM_HTML_MODE_COMPACT));
                helper.setText(R.id.tv_from, newBean.getSource());
                helper.setText(R.id.tv_hits, String.format(mContext.getString(R.string.hits), newBean.getHits()));
                helper.setGone(R.id.tv_hits, false);
                if (!TextUtils.isEmpty(newBean.getDateline())) {
                    helper.setText(R.id.tv_time, DateUtils.getInterval(Long.parseLong(newBean.getDateline()) * 1000
                    ));
                }

                helper.setVisible(R.id.space_horizontal, helper.getAdapterPosition() >= getData().size() ? false : true);
                break;
            case 8:
                List<MatrixProjectlistBean> matrixBeans = item.getFocuBeans();
                LogUtils.d(JSON.toJSONString(matrixBeans));

                LinearLayout linearLayout = helper.getView(R.id.ll_focus_matrix);
                // Holders are recycled, so the entries added on an earlier bind are removed first.
                // Otherwise each rebind would append another full set.
                linearLayout.removeAllViews();

                // five matrix entries per screen width
                int width = UIUtil.getScreenWidth(context) / 5;
                // Each entry takes a fifth of the screen width, for example 1080 px / 5 = 216 px.
                // The same LayoutParams instance is reused for every entry.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                for (MatrixProjectlistBean bean : matrixBeans) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_matrix_item, null);

                    RelativeLayout layout = view.findViewById(R.id.rl_matrix_parent);
                    layout.setLayoutParams(layoutParams);
                    ImageView imageView = view.findViewById(R.id.iv_icon);
                    TextView textView = view.findViewById(R.id.tv_title);

                    GlideUtils.load(bean.getPro_ico(),imageView);
                    textView.setText(bean.getPro_title());
                    // The bean is stored as the view's tag so the click handler reads it back from
                    // the clicked view instead of capturing a loop variable.
                    view.setTag(bean);
                    view.setOnClickListener(v -> {
                        LogUtils.d("focusOn:"+focusOn);
                        MatrixProjectlistBean bean1 = (MatrixProjectlistBean) v.getTag();
                        // The extras taken from the bean are the title, the value of getPro_date()
                        // under "url" and the matrix id. The focusOn field is also read at tap
                        // time and sent.
                        context.startActivity(new Intent(mContext, MatrixDetailsActivity.class)
                                .putExtra("title",bean1.getPro_title())
                                .putExtra("url",bean1.getPro_date())
                                .putExtra("id",bean1.getMatrixpid())
                                .putExtra("focusOn",focusOn));
                    });
                    linearLayout.addView(view);
                }
                break;
        }
    }

    public void setFocusOn(String focusOn) {
        this.focusOn = focusOn;
    }

}
