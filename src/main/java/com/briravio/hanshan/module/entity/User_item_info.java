package com.briravio.hanshan.module.entity;

/**
 * 会员页的一行：图标和名称
 */
public class User_item_info {
    private String ico;
    private String name;

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
