/*
 * Holds one boutique pavilion entry as a serializable data holder. Each of its five String fields
 * has a getter and a setter, and tips has only a getter.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * A boutique pavilion entry: its id, picture, title, description and video URL.
 */
public class JYBoutiquePavilion implements Serializable {
    private String id;
    private String img;
    private String title;
    private String description;
    private String video;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Nothing in this class sets tips. It stays null unless something writes the field directly,
     * such as a reflection-based JSON reader.
     */
    private String tips;

    public String getTips() {
        return tips;
    }
}
