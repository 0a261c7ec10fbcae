/*
 * Static helpers that load an image source into an ImageView through GlideApp, bound to the
 * context from APP.getContext() rather than the view's own, with every request centre-cropped.
 * loadNoPlace sets no placeholder and no transition. The three load overloads differ only in their
 * placeholder: the default mipmap, a caller's resource id, or a Drawable. Each of them builds a
 * cross-fade factory so the loaded image fades over the placeholder. imgUrl is typed Object and
 * passed straight to Glide's load, so any model Glide accepts can be given.
 */
package com.briravio.hanshan.imageLoader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.briravio.hanshan.R;
import com.briravio.hanshan.app.APP;

/**
 * Glide 加载
 */
public class GlideLoader {
    /**
     * No placeholder and no transition, so the view shows nothing until the image is ready.
     */
    public static void loadNoPlace(Object imgUrl, ImageView imageView) {
        GlideApp.with(APP.getContext())
                .load(imgUrl)
                .centerCrop()
                .into(imageView);
    }

    public static void load(Object imgUrl, ImageView imageView) {
        // Cross-fade is enabled so the placeholder fades out while the image fades in; without it
        // the placeholder would stay drawn under the new image.
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build();
        GlideApp.with(APP.getContext())
                .load(imgUrl)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.img_hanshan_default))
                .transition(DrawableTransitionOptions.with(factory))
                .into(imageView);
    }
    /**
     * Same request as the two-argument load, but the placeholder is the caller's drawable resource
     * id.
     */
    public static void load(Object imgUrl, int   placeId, ImageView imageView) {
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build();
        GlideApp.with(APP.getContext())
                .load(imgUrl)
                .apply(new RequestOptions().centerCrop().placeholder(placeId))
                .transition(DrawableTransitionOptions.with(factory))
                .into(imageView);
    }
    /**
     * Same request again, with an already built Drawable as the placeholder instead of a resource
     * id.
     */
    public static void load(Object imgUrl, Drawable placeholder, ImageView imageView) {
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build();
        GlideApp.with(APP.getContext())
                .load(imgUrl)
                .apply(new RequestOptions().centerCrop().placeholder(placeholder))
                .transition(DrawableTransitionOptions.with(factory))
                .into(imageView);
    }
}
