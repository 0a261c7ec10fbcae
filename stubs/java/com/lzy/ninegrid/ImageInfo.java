/*
 * Stand-in for NineGridView's ImageInfo (com.lzy.ninegrid), which no registry here serves: one
 * image of a grid (its url; the cell bounds a caller records), passed to the preview in an Intent.
 */
package com.lzy.ninegrid;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public int imageViewWidth;
    public int imageViewHeight;
    public int imageViewX;
    public int imageViewY;
    /**
     * The library's ImageInfo also keeps a thumbnail url; this class keeps only this one.
     */
    private String bigImageUrl;

    public ImageInfo() {
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
