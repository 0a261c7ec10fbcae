/*
 * Wraps service data for a sectioned list: each instance is either a header holding a group title
 * or an item holding one Fuwu.
 */
package com.briravio.hanshan.module.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 服务列表的一项：组标题或一个服务链接
 */
public class FuwuSection extends SectionEntity<Fuwu> {

    public FuwuSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public FuwuSection(Fuwu fuwu) {
        super(fuwu);
    }
}
