/*
 * Holds the detail of one matrix account for display; every value, counts included, is kept as
 * text and returned unchanged.
 */
package com.briravio.hanshan.module.entity;

/**
 * 矩阵号详情：标题、头像、文章数、粉丝数、获赞数，judgeif 为 1 时已关注，以及两个列表的地址
 */
public class MatrixProBean {
    private String protitle;
    private String proico;
    /**
     * The counts are Strings, so any arithmetic needs parsing, e.g. Integer.parseInt("12") + 1
     * gives 13, and non-numeric text throws NumberFormatException.
     */
    private String countpro;
    private String totalfocusnums;
    private String totalpraisenums;
    /**
     * This is a String, unlike the Integer focus_on in MatrixProjectlistBean, so test it with
     * "1".equals(judgeif), which also returns false when it is null.
     */
    private String judgeif;
    /**
     * Both list addresses are plain text, with no check here that they are well formed.
     */
    private String allarticle;
    private String videoarticle;

    public void setProtitle(String protitle) {
        this.protitle = protitle;
    }

    public String getProtitle() {
        return this.protitle;
    }

    public void setProico(String proico) {
        this.proico = proico;
    }

    public String getProico() {
        return this.proico;
    }

    public void setCountpro(String countpro) {
        this.countpro = countpro;
    }

    public String getCountpro() {
        return this.countpro;
    }

    public void setTotalfocusnums(String totalfocusnums) {
        this.totalfocusnums = totalfocusnums;
    }

    public String getTotalfocusnums() {
        return this.totalfocusnums;
    }

    public void setTotalpraisenums(String totalpraisenums) {
        this.totalpraisenums = totalpraisenums;
    }

    public String getTotalpraisenums() {
        return this.totalpraisenums;
    }

    public void setJudgeif(String judgeif) {
        this.judgeif = judgeif;
    }

    public String getJudgeif() {
        return this.judgeif;
    }

    public void setAllarticle(String allarticle) {
        this.allarticle = allarticle;
    }

    public String getAllarticle() {
        return this.allarticle;
    }

    public void setVideoarticle(String videoarticle) {
        this.videoarticle = videoarticle;
    }

    public String getVideoarticle() {
        return this.videoarticle;
    }
}
