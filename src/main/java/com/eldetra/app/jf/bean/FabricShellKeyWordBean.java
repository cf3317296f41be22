package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * What the fabric search recommends for a keyword: an advert (adv) with its title, picture, text
 * and, when it has one, a video.
 */
public class FabricShellKeyWordBean implements Serializable {
    private Adv adv;

    public Adv getAdv() {
        return adv;
    }

    public void setAdv(Adv adv) {
        this.adv = adv;
    }

    /** The advert shown above the fabric search results. */
    public static class Adv implements Serializable {
        private String title;
        private String img;
        private String content;
        private String video;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
