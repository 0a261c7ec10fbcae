/*
 * Stand-in for Matisse (com.zhihu.matisse): the Glide thumbnail loader, chosen but not needed by
 * Android's picker.
 */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Empty here; Matisse's GlideEngine loads images through Glide.
 */
public class GlideEngine implements ImageEngine {
}
