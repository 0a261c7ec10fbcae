/*
 * Holds every followable matrix account in groups: a status string and a list of ContentBean
 * groups, each pairing a group name with its MatrixProjectlistBean accounts.
 */
package com.briravio.hanshan.module.entity;

import java.util.List;

/**
 * 全部可关注的矩阵号，按组
 */
public class MatrixPagerResult {
    private String status;
    private List<ContentBean> content;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return this.status;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public List<ContentBean> getContent() {
        return this.content;
    }

    /**
     * 矩阵的一组：组名和其中的号
     */
    public static class ContentBean {
        private String parentProjectTIitle;
        /**
         * Reuses MatrixProjectlistBean, the same type HomeNewsPagerResult.allfocu holds, so an
         * account from either list can be handled alike, with focus_on showing whether it is
         * followed.
         */
        private List<MatrixProjectlistBean> projectlist;

        public void setParentProjectTIitle(String parentProjectTIitle) {
            this.parentProjectTIitle = parentProjectTIitle;
        }

        public String getParentProjectTIitle() {
            return this.parentProjectTIitle;
        }

        public void setProjectlist(List<MatrixProjectlistBean> projectlist) {
            this.projectlist = projectlist;
        }

        public List<MatrixProjectlistBean> getProjectlist() {
            return this.projectlist;
        }
    }
}
