package com.briravio.hanshan.module.entity;

/**
 * 接口的通用返回：status 为 "ok" 时成功，content 为内容或出错信息（对象和数组以 JSON 文本保存）
 */
public class StringResult {
    private String status;
    private String content;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSuccessful() {
        return "ok".equals(status);
    }
}
