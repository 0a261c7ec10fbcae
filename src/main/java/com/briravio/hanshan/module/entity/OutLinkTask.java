package com.briravio.hanshan.module.entity;

/**
 * 外链跳转任务：action 为 "article" 时打开 id 对应的文章
 */
public class OutLinkTask {
    private String action;
    private String id;

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return this.action;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }
}
