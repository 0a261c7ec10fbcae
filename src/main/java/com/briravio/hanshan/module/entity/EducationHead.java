/*
 * Holds one education column: its title plus a list of TSublist categories, each with a title,
 * identifier and icon. EducationSection can wrap the column title as a header and each TSublist as
 * an item.
 */
package com.briravio.hanshan.module.entity;

import java.util.List;

/**
 * 教育：一个栏目及其分类
 */
public class EducationHead {
    private String title;
    private List<TSublist> sublist;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setSublist(List<TSublist> sublist) {
        this.sublist = sublist;
    }

    public List<TSublist> getSublist() {
        return this.sublist;
    }

    /**
     * Has the same three fields as MList_Info.Tcontent but is a separate type, so one cannot be
     * passed where the other is expected.
     */
    public static class TSublist {
        private String title;
        private String identifier;
        private String ico;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return this.title;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getIdentifier() {
            return this.identifier;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }

        public String getIco() {
            return this.ico;
        }
    }
}
