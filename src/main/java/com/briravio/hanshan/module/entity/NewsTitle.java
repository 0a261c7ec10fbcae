package com.briravio.hanshan.module.entity;

/**
 * 分类标题（社区分类、一览天下等）：identifier 为请求列表时的分类标识
 */
public class NewsTitle {
    private String id;
    private String title;
    private String identifier;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
