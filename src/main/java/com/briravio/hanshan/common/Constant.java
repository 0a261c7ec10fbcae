/*
 * Shared string constants: intent and refresh keys, a preference key and the web addresses the app
 * opens.
 */
package com.briravio.hanshan.common;

/**
 * 全局常量
 */
public class Constant {
    public static final String BASE_URL="http://app.tvstation.example";
    //相关更新
    public static final String REFRESH_MATRIX="refresh_matrix";
    public static final String REFRESH_USER="REFRESH_USER";
    //是否显示隐私协议
    public static final String IS_SHOW_YSXY="show_ysxy";
    //跳转外链
    public static final String OUT_LINK_FOR="out_link_for";
    /**
     * Built from BASE_URL, so changing the base also moves this page, while ABOUT_US_URL stays
     * fixed.
     */
    public static final String APPLY_FOR_IN=BASE_URL+"/index.php?id=wxsubmit";//申请入驻
    public static final String ABOUT_US_URL="http://tvstation.example/apk/hs.html";

    /**
     * 跳转传来的参数
     */
    public static final String INTENT_PARAM="intent_param";

    public static final String APP_NAME = "HanShan";//app名字
}
