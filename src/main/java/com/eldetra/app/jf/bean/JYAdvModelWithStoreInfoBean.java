package com.eldetra.app.jf.bean;

import com.eldetra.app.jf.model.AdvBaseModel;

/**
 * An advert that shows a store: the store's id, logo and tagline beside the advert's picture,
 * title and link. is_ruzhu "" means the store has not settled in, so a tap opens its web page.
 */
public class JYAdvModelWithStoreInfoBean extends AdvBaseModel {
    private String id;
    private String content;
    private String logo;
    private String is_ruzhu;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIs_ruzhu() {
        return is_ruzhu;
    }

    public void setIs_ruzhu(String is_ruzhu) {
        this.is_ruzhu = is_ruzhu;
    }
}
