/*
 * Shows a full-screen preview of images passed in as uri strings, one page each, starting at the
 * given index. Deleting removes the current page from the static images list, sets the result type
 * and rebuilds the pager. Deleting the last image closes the screen. A type "1" result tells the
 * caller to rebuild from images, so that list is shared state that outlives this activity.
 */
package com.briravio.hanshan.module.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.imageLoader.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的预览：左右翻看，删除当前一张。
 * 传入 Bundle "index"、"imgs"（uri 字符串）；删除后返回 "type"："0" 全部删除，"1" 按 images 重建
 */
public class PaiKeImagePageActivity extends BaseActivity {
    TextView tv;
    ViewPager vp;
    ImageView iv_back;
    ImageView iv_delete;

    /** 删除后剩下的图片 */
    public static List<Uri> images = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_paike_image_page;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // The list is replaced on every open so that pages from an earlier preview are not shown
        // again, and page i is imgs[i].
        images = new ArrayList<>();
        for (String img : bundle.getStringArray("imgs")) {
            images.add(Uri.parse(img));
        }
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                GlideLoader.load(images.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            // Without this, notifyDataSetChanged would keep the old page views and the deleted
            // image would stay visible.
            @Override
            public int getItemPosition(@NonNull Object object) {
                // 删除后全部重建
                return POSITION_NONE;
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        // showIndex is called directly because no page change fires when the start index is
        // already 0.
        vp.setCurrentItem(bundle.getInt("index"), false);
        showIndex();
    }

    @Override
    protected void initClick() {
        iv_back.setOnClickListener(v -> finish());
        iv_delete.setOnClickListener(v -> {
            images.remove(vp.getCurrentItem());
            // The result is set on every delete, before any finish, so the value from the last
            // delete is the one returned.
            setResult(RESULT_OK, new Intent().putExtra("type", images.isEmpty() ? "0" : "1"));
            if (images.isEmpty()) {
                finish();
                return;
            }
            // The pager clamps its position to the new count: deleting page 3 of 3 leaves page 2
            // current, and the label reads "2/2".
            vp.getAdapter().notifyDataSetChanged();
            showIndex();
        });
    }

    private void showIndex() {
        tv.setText((vp.getCurrentItem() + 1) + "/" + images.size());
    }
}
