/*
 * One matrix account as it appears in lists, with an id, title, icon, date and a follow flag; it
 * implements Serializable so it can pass through Java serialization.
 */
package com.briravio.hanshan.module.entity;

import java.io.Serializable;

/**
 * 媒体矩阵的一个号：focus_on 为 1 时已关注
 */
public class MatrixProjectlistBean implements Serializable {
    private String matrixpid;
    private String pro_title;
    private String pro_ico;
    private String pro_date;
    /**
     * This is an Integer, so focus_on == 1 unboxes it and throws NullPointerException when it is
     * null; Integer.valueOf(1).equals(focus_on) avoids that.
     */
    private Integer focus_on;

    public void setMatrixpid(String matrixpid) {
        this.matrixpid = matrixpid;
    }

    public String getMatrixpid() {
        return this.matrixpid;
    }

    public void setPro_title(String pro_title) {
        this.pro_title = pro_title;
    }

    public String getPro_title() {
        return this.pro_title;
    }

    public void setPro_ico(String pro_ico) {
        this.pro_ico = pro_ico;
    }

    public String getPro_ico() {
        return this.pro_ico;
    }

    public void setPro_date(String pro_date) {
        this.pro_date = pro_date;
    }

    public String getPro_date() {
        return this.pro_date;
    }

    public void setFocus_on(Integer focus_on) {
        this.focus_on = focus_on;
    }

    public Integer getFocus_on() {
        return this.focus_on;
    }
}
