/*
 * Stand-in for UMeng share (com.umeng.socialize), which no registry here serves: the platforms
 * the app shares to and signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE
}
