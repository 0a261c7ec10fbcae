/*
 * Bridge object that page script in a WebView can call to open a tapped image in
 * ImagePageActivity, passing the image list along and logging each address. A list can come either
 * from the script call or from the two-argument constructor.
 */
package com.briravio.hanshan.common;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.apkfuns.logutils.LogUtils;
import com.briravio.hanshan.module.activity.ImagePageActivity;

public class ImageJavascriptInterface {
    private Context context;
    private String[] imageUrls;

    /**
     * 通过js获取图片信息
     *
     */
    public ImageJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    /**
     * 通过js获取所有的图片信息
     *
     */
    public ImageJavascriptInterface(Context context) {
        this.context = context;
    }

    /**
     * The annotation exposes this overload to page script; the list passed in by the script is
     * used instead of the stored field.
     */
    @JavascriptInterface
    public void openImage(String img, String[] imageUrls) {
        ImagePageActivity.actionStar(context, imageUrls, img);
        for (int i = 0; i < imageUrls.length; i++) {
            LogUtils.i( "图片地址" + i + ":" + imageUrls[i]);
        }
    }

    /**
     * Uses the list from the two-argument constructor. Instances built with only a context open
     * just the tapped image.
     */
    @JavascriptInterface
    public void openImage(String img) {
        ImagePageActivity.actionStar(context, imageUrls, img);
        // The null check sits in the loop condition, so instances built with only a context skip
        // logging instead of iterating a missing array.
        for (int i = 0; imageUrls != null && i < imageUrls.length; i++) {
            LogUtils.i( "图片地址" + i + ":" + imageUrls[i]);
        }
    }
}
