/*
 * Plain holder for an account record whose eight values are all strings. Each getter and setter
 * reads or writes one field with no checks, so any field a caller never sets stays null.
 */
package com.eldetra.app.jf.model.circle;

public class VipAccount {

    private String cid;
    private String userid;
    private String logo;
    /**
     * collect and fans are counts kept as text, so a caller doing arithmetic must parse them and
     * handle null or non-numeric values itself.
     */
    private String collect;
    private String fans;
    /**
     * The is_ and if_ flags are also strings rather than booleans, and nothing here checks which
     * values they hold.
     */
    private String is_collect;
    private String is_send_weibo;
    private String if_corp;

    public String getCid() {
        return cid;
    }

    public String getUserid() {
        return userid;
    }

    public String getLogo() {
        return logo;
    }

    public String getCollect() {
        return collect;
    }

    public String getFans() {
        return fans;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getIs_send_weibo() {
        return is_send_weibo;
    }

    public String getIf_corp() {
        return if_corp;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_send_weibo(String is_send_weibo) {
        this.is_send_weibo = is_send_weibo;
    }

    public void setIf_corp(String if_corp) {
        this.if_corp = if_corp;
    }
}
