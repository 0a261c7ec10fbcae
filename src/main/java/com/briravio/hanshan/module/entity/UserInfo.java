/*
 * Bean of nine String fields describing a user profile. Each is read and written by a plain getter
 * or setter with no checks or conversions, so values such as point and gender stay raw text.
 */
package com.briravio.hanshan.module.entity;

import java.io.Serializable;

/**
 * It is Serializable with no declared serialVersionUID, so its serial version is computed from the
 * class shape. Adding, removing or retyping a field makes copies serialized before the change fail
 * to deserialize.
 */
public class UserInfo implements Serializable {
    private String point;
    private String honor;
    private String alias;
    private String user_id;
    private String avatar;
    private String fullname;
    private String mobile;
    private String gender;
    /**
     * Underscored names such as load_class and user_id are used as they stand in their accessors
     * (getLoad_class, getUser_id).
     */
    private String load_class;


    public void setPoint(String point) {
        this.point = point;
    }

    public String getPoint() {
        return this.point;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public String getHonor() {
        return this.honor;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getFullname() {
        return this.fullname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLoad_class() {
        return load_class;
    }

    public void setLoad_class(String load_class) {
        this.load_class = load_class;
    }
}
