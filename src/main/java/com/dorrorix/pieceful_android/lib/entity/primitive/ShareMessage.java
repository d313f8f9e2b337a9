/*
 * Carries the title, summary text and web page link of a share message, each a plain string set
 * and read through its own accessor with no checks.
 */
package com.dorrorix.pieceful_android.lib.entity.primitive;

import com.dorrorix.pieceful_android.lib.entity.BasePrimitive;

import java.io.Serializable;

public class ShareMessage extends BasePrimitive implements Serializable{

    /**
     * 分享消息的标题
     */
    private String title;

    /**
     * 分享消息的简介
     */
    private String content;

    /**
     * 分享消息的详细网页链接
     */
    private String webPageUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The link is stored exactly as given; nothing here checks that it is a valid URL.
     */
    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }
}
