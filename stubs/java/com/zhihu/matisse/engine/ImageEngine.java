/*
 * Stand-in for Matisse (com.zhihu.matisse): the loader of the picker's thumbnails (Android's
 * picker draws its own).
 */
package com.zhihu.matisse.engine;

/**
 * Declares none of Matisse's image-loading methods, such as loadImage.
 */
public interface ImageEngine {
}
