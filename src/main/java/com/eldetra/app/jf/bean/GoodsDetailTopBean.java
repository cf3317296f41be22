/*
 * Pairs one image string with one VideoBean, both given to the constructor and replaceable through
 * the setters; declaring this constructor leaves the class without a no-argument one.
 */
package com.eldetra.app.jf.bean;

public class GoodsDetailTopBean {
    private String img;
    private VideoBean mVideoBean;

    public GoodsDetailTopBean(String img, VideoBean videoBean) {
        this.img = img;
        mVideoBean = videoBean;
    }

    public String getImg() {
        return img;
    }

    public VideoBean getVideoBean() {
        return mVideoBean;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setVideoBean(VideoBean videoBean) {
        mVideoBean = videoBean;
    }
}
