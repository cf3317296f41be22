package com.eldetra.app.jf.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

/**
 * One target of the share panel: its icon (a drawable id), its label and, when it shares through
 * a platform, that platform.
 */
public class JYSharePopBean implements Serializable {
    private final int logo;
    private final String name;
    private final SHARE_MEDIA shareMedia;

    public JYSharePopBean(int logo, String name) {
        this(logo, name, null);
    }

    public JYSharePopBean(int logo, String name, SHARE_MEDIA shareMedia) {
        this.logo = logo;
        this.name = name;
        this.shareMedia = shareMedia;
    }

    public int getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }
}
