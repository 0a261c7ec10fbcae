/*
 * Stand-in for banner 1.4's BannerConfig (com.youth.banner), which no registry here serves: the
 * indicator styles and positions Banner understands.
 */
package com.youth.banner;

public class BannerConfig {
    /** 样式：无指示器 / 圆点指示器 */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    /** 指示器位置 */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
