/*
 * Holds a column's sub-column list under the content field, each Tcontent giving a title,
 * identifier and icon; the accessors store and return the list by reference.
 */
package com.briravio.hanshan.module.entity;

import java.util.List;

/**
 * 专栏：子栏目列表（content 即列表）
 */
public class MList_Info {
    private List<Tcontent> content;

    public void setContent(List<Tcontent> content) {
        this.content = content;
    }

    public List<Tcontent> getContent() {
        return this.content;
    }

    /**
     * Matches EducationHead.TSublist field for field but is a distinct type, so converting between
     * them means copying each field.
     */
    public static class Tcontent {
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
