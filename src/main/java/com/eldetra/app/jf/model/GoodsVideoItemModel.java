/*
 * Holds one video entry with id, URL, image, videoplay and videodown strings, plus two independent
 * boolean flags, isChecked and tvselected, both false on a new instance.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;

public class GoodsVideoItemModel implements Serializable {

    private String video_id;
    private String video_url;
    private String video_img;
    private String videoplay;
    private String videodown;
    /**
     * A field-name mapper uses isChecked, while the isChecked()/setChecked accessors form a bean
     * property named checked.
     */
    private boolean isChecked;

    public boolean isTvselected() {
        return tvselected;
    }

    public void setTvselected(boolean tvselected) {
        this.tvselected = tvselected;
    }

    /**
     * Public and also wrapped by isTvselected/setTvselected, so it can change without the setter;
     * Java allows its declaration to follow the accessors that use it.
     */
    public boolean tvselected;


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getVideoplay() {
        return videoplay;
    }

    public void setVideoplay(String videoplay) {
        this.videoplay = videoplay;
    }

    public String getVideodown() {
        return videodown;
    }

    public void setVideodown(String videodown) {
        this.videodown = videodown;
    }
}
