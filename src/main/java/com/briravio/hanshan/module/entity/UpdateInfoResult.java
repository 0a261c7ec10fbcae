package com.briravio.hanshan.module.entity;

/**
 * 版本检查的结果
 */
public class UpdateInfoResult {
    private String status;
    private ContentBean content;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return this.status;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public ContentBean getContent() {
        return this.content;
    }

    /**
     * 服务器上的最新版本
     */
    public static class ContentBean {
        private String version_no;
        /** 安装包地址 */
        private String url;
        /** 更新说明 */
        private String note;

        public void setVersion_no(String version_no) {
            this.version_no = version_no;
        }

        public String getVersion_no() {
            return this.version_no;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getNote() {
            return this.note;
        }
    }
}
