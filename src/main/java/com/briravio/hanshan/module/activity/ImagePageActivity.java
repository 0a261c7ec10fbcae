/*
 * Reads the url array and the start index from the intent and shows each url as an ImageView
 * loaded by Glide in a ViewPager. images is shared by the adapter and showIndex, and a missing
 * array becomes an empty one, giving no pages and a blank counter. actionStar builds the intent
 * from a web page click, so the index it sends always points into the array it sends.
 */
package com.briravio.hanshan.module.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.Arrays;

/**
 * 图片浏览：左右翻看文章里的图片，tv 显示“第几张/共几张”；extras 为 "images"（String[]）和 "index"
 */
public class ImagePageActivity extends BaseActivity {
    @BindView(R.id.img_viewpager)
    ViewPager vp;
    @BindView(R.id.img_tv)
    TextView tv;
    private String[] images;

    /**
     * 网页里点击图片时打开，从点中的那张看起；没有图片列表时只看这一张
     */
    public static void actionStar(Context context, String[] imageUrls, String clickedUrl) {
        // With no list, a one-element array of the clicked url is sent, so index 0 is that image.
        String[] urls = imageUrls == null ? new String[]{clickedUrl} : imageUrls;
        context.startActivity(new Intent(context, ImagePageActivity.class).putExtra("images", urls)
                .putExtra("index", Math.max(0, Arrays.asList(urls).indexOf(clickedUrl))));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_image_page;
    }

    @Override
    protected void initView() {
        super.initView();
        images = getIntent().getStringArrayExtra("images");
        // Replacing null with an empty array lets getCount and showIndex read images without
        // further checks.
        if (images == null) {
            images = new String[0];
        }
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A fresh ImageView is created each time a page is instantiated and is removed
                // again in destroyItem.
                ImageView imageView = new ImageView(container.getContext());
                Glide.with(container.getContext()).load(images[position]).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // setCurrentItem reports no selection when the index is already 0, so the counter is also
        // set directly.
        int index = getIntent().getIntExtra("index", 0);
        vp.setCurrentItem(index);
        showIndex(index);
    }

    private void showIndex(int position) {
        // Example: position 2 of 5 images shows "3/5".
        tv.setText(images.length == 0 ? "" : (position + 1) + "/" + images.length);
    }
}
