/*
 * Stand-in for banner 1.4's ImageLoaderInterface (com.youth.banner.loader), which no registry
 * here serves: makes each banner page's view and shows its image in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
