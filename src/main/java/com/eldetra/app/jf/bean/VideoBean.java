/*
 * Carries one video entry as eight string fields with getters and setters, and implements
 * Serializable so a whole instance can go through Java object serialization. No value is parsed or
 * checked here: duration, deletion flag and publish time stay strings exactly as received.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

public class VideoBean implements Serializable{

    /**
     * id
     */
    private String id;
    /**
     * 视频连接地址
     */
    private String video_url;
    /**
     * 视频封面
     */
    private String video_img;
    /**
     * 视频时长
     */
    private String video_time;
    /**
     * 视频标题
     */
    private String video_title;
    /**
     * 店铺id
     */
    private String store_id;
    /**
     * 是否删除
     */
    private String is_del;
    /**
     * 视频发布时间
     */
    private String addtime;

    public String getAddtime() {
        return addtime;
    }

    public String getId() {
        return id;
    }

    /**
     * is_del is a String, not a boolean, so testing it needs a null check and a string comparison
     * rather than a truth test.
     */
    public String getIs_del() {
        return is_del;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getVideo_img() {
        return video_img;
    }

    /**
     * Returns the duration as stored. A caller that needs seconds or a formatted time must parse
     * it, and gets null if the key was absent.
     */
    public String getVideo_time() {
        return video_time;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
