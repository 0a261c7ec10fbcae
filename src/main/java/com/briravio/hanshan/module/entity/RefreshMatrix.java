/*
 * Event payload posted on the "refresh_matrix" channel. FocusFragment's observer refreshes on any
 * post without reading id or focusOn.
 */
package com.briravio.hanshan.module.entity;

/**
 * 订阅关注状态变化后，需要通知更新矩阵
 */
public class RefreshMatrix {

    private String id;//关注或订阅的栏目id
    private String focusOn;

    /**
     * The no-arg form leaves both fields null until they are set.
     */
    public RefreshMatrix() {
        super();
    }

    public RefreshMatrix(String id, String focusOn) {
        this.id = id;
        this.focusOn = focusOn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFocusOn() {
        return focusOn;
    }

    public void setFocusOn(String focusOn) {
        this.focusOn = focusOn;
    }
}
