package com.briravio.hanshan.permissions;

import android.Manifest;

/**
 * 应用申请的权限及其中文名
 */
public enum PermissionEnum {
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储"),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写入存储"),
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION, "粗略定位"),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, "精确定位"),
    CAMERA(Manifest.permission.CAMERA, "相机"),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, "录音"),
    MODIFY_AUDIO_SETTINGS(Manifest.permission.MODIFY_AUDIO_SETTINGS, "修改音频设置"),
    BODY_SENSORS(Manifest.permission.BODY_SENSORS, "身体传感器");

    private final String permission;
    private final String name_cn;

    PermissionEnum(String permission, String name_cn) {
        this.permission = permission;
        this.name_cn = name_cn;
    }

    public String getPermission() {
        return permission;
    }

    public String getName_cn() {
        return name_cn;
    }
}
