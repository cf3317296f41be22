/*
 * Represents one image entry: an add-image marker, a LocalMedia from the picture library, or the
 * deprecated img-and-percent form.
 */
package com.eldetra.app.jf.bean;

import com.luck.picture.lib.entity.LocalMedia;

public class JYImageBean {
    @Deprecated
    private String img;
    private String percent;
    private boolean isAddImage;
    private LocalMedia media;

    /**
     * Builds a marker entry, and media and img stay null.
     */
    public JYImageBean(boolean isAddImage) {
        this.isAddImage = isAddImage;
    }

    @Deprecated
    public JYImageBean(String img, String percent) {
        this.img = img;
        this.percent = percent;
    }

    /**
     * isAddImage stays false here. percent stays null unless setPercent fills it, since only the
     * deprecated constructor takes a percent.
     */
    public JYImageBean(LocalMedia media) {
        this.media = media;
    }

    @Deprecated
    public String getImg() {
        return img;
    }

    public LocalMedia getMedia() {
        return media;
    }

    public String getPercent() {
        return percent;
    }

    public boolean isAddImage() {
        return isAddImage;
    }

    public void setAddImage(boolean addImage) {
        isAddImage = addImage;
    }

    @Deprecated
    public void setImg(String img) {
        this.img = img;
    }

    public void setMedia(LocalMedia media) {
        this.media = media;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
