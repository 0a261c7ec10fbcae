/*
 * Static helpers that load images into an ImageView through Glide. Most variants bind the request
 * to the application instance from APP.getInstance(); only loadnormoal and loadspecial use the
 * context passed in. Most show the default mipmap as a placeholder, turn off the load animation
 * and cache all image data on disk. The round variants add GlideRoundTransform with a radius of 5
 * or 8.
 */
package com.briravio.hanshan.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briravio.hanshan.R;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.view.GlideRoundTransform;

import java.io.File;

public class GlideUtils {

    /**
     * Unlike load, this does not branch on an empty url; the string goes straight to Glide.
     */
    public static void loadbig(String url, ImageView imageView) {
        Glide.with(APP.getInstance())
                .load(url)
                .placeholder(R.mipmap.img_hanshan_default)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    public static void load(String url, ImageView imageView) {
        // An empty or null url loads the default mipmap as the actual image, with no placeholder
        // or cache settings, so the view still shows something.
        if (TextUtils.isEmpty(url)) {
            Glide.with(APP.getInstance())
                    .load(R.mipmap.img_hanshan_default)
                    .into(imageView);
        } else {
            Glide.with(APP.getInstance())
                    .load(url)
                    .placeholder(R.mipmap.img_hanshan_default)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    public static void load(File file, ImageView imageView) {
        // A missing file falls back to the default mipmap. The file itself must be non-null, since
        // exists() is called on it.
        if (!file.exists()) {
            Glide.with(APP.getInstance())
                    .load(R.mipmap.img_hanshan_default)
                    .into(imageView);
        } else {
            Glide.with(APP.getInstance())
                    .load(file)
                    .placeholder(R.mipmap.img_hanshan_default)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * Rounds the corners with radius 5, using the default mipmap as the placeholder.
     */
    public static void loadround(Context context, String url, ImageView imageView) {
        Glide.with(APP.getInstance())
                .load(url)
                .placeholder(R.mipmap.img_hanshan_default)
                .dontAnimate()
                .transform(new GlideRoundTransform(APP.getInstance(), 5))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Same as the overload above, but the caller supplies the placeholder drawable.
     */
    public static void loadround(Context context, String url, Drawable placeHolderDrawable, ImageView imageView) {
        Glide.with(APP.getInstance())
                .load(url)
                .placeholder(placeHolderDrawable)
                .dontAnimate()
                .transform(new GlideRoundTransform(APP.getInstance(), 5))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Uses radius 8, a larger rounding than loadround's 5.
     */
    public static void loadrounded(String url, ImageView imageView) {
        Glide.with(APP.getInstance())
                .load(url)
                .placeholder(R.mipmap.img_hanshan_default)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(APP.getInstance(), 8))
                .into(imageView);
    }

    /**
     * Binding Glide to the caller's context ties the request to that context's lifecycle rather
     * than the application's.
     */
    public static void loadnormoal(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.img_hanshan_default)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * No disk cache strategy is set here, so Glide's default caching applies.
     */
    public static void loadspecial(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.img_hanshan_default)
                .dontAnimate()
                .into(imageView);
    }
}
