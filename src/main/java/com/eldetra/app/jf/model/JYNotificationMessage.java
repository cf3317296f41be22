/*
 * Holds one notification message as five String fields whose snake_case names are the JSON keys a
 * name-based parser would match, so renaming a field changes the key it reads.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;

/**
 * 消息通知列表实体类
 */
public class JYNotificationMessage implements Serializable {

    private String content;
    /**
     * if_read is text, not a boolean, so checks on it compare strings, and it is null when the key
     * is absent.
     */
    private String if_read;
    private String message_id;
    private String pubtime;
    private String title;

    public String getContent() {
        return content;
    }

    public String getIf_read() {
        return if_read;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIf_read(String if_read) {
        this.if_read = if_read;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
