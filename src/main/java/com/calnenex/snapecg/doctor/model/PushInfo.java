/*
 * Serializable holder for a push message's extra data, a link and a text body, both starting as
 * empty strings rather than null.
 */
package com.calnenex.snapecg.doctor.model;

import java.io.Serializable;

/**
 * 推送消息的附带信息
 */
public class PushInfo implements Serializable {

    private String url = "";// 链接
    private String content = "";// 文本内容

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
