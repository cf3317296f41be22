/*
 * Login response payload: an access token with its expiry and type, an app id, a new-user flag,
 * and an ad model for a newcomer notice image.
 */
package com.eldetra.app.jf.bean;

import com.eldetra.app.jf.model.ADModel;

import java.io.Serializable;

public class NewLoginSuccessBean implements Serializable {
    private String access_token;
    /**
     * The expiry is a string and is not converted here. Callers must parse it before computing an
     * expiry moment.
     */
    private String expire_in;
    private String token_type;
    private String appid;
    /**
     * The new-user flag is text and must be compared by string value. A missing key leaves null.
     */
    private String is_new;
    /**
     * Null when the payload has no notice image, so check before showing it.
     */
    private ADModel newcomer_notice_img;

    public String getAccess_token() {
        return access_token;
    }

    public String getAppid() {
        return appid;
    }

    public String getExpire_in() {
        return expire_in;
    }

    public String getIs_new() {
        return is_new;
    }

    public ADModel getNewcomer_notice_img() {
        return newcomer_notice_img;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setExpire_in(String expire_in) {
        this.expire_in = expire_in;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public void setNewcomer_notice_img(ADModel newcomer_notice_img) {
        this.newcomer_notice_img = newcomer_notice_img;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }
}
