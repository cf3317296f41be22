package com.eldetra.app.jf.model;

import java.io.Serializable;

/**
 * One fabric news article: id, title, author, cover picture, publish time (addtime, seconds since
 * the epoch as text) and, for video news, the video's address.
 */
public class MianliaoNewsModel implements Serializable {
    private String id;
    private String title;
    private String author;
    private String img;
    private String addtime;
    private String video_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
