package com.briravio.hanshan.imageLoader;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 的应用模块，由注解处理器生成 GlideApp
 */
@GlideModule
public final class HanShanGlideModule extends AppGlideModule {
}
