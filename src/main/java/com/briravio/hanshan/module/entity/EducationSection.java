/*
 * Adapts education data to a sectioned list: each instance is either a header carrying a column
 * title or an item wrapping one EducationHead.TSublist.
 */
package com.briravio.hanshan.module.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 教育栏目列表的一项：栏目标题或一个分类
 */
public class EducationSection extends SectionEntity<EducationHead.TSublist> {
    private boolean isMore;

    public EducationSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public EducationSection(EducationHead.TSublist sublist) {
        super(sublist);
    }

    public boolean isMore() {
        return isMore;
    }
}
