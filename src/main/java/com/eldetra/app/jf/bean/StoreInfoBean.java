/*
 * Holds a store's profile as read from JSON: contact details, logo, description, address, and
 * share text, image and link, plus the fields id, name, title, mobile, img, fabric_ids, cat_tag
 * and ewm. Only the three share fields carry @JSONField keys and nothing has @SerializedName, so
 * every other field binds to a JSON key equal to its Java name.
 */
package com.eldetra.app.jf.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * All fields are strings, so the object writes out whole through Java serialization.
 */
public class StoreInfoBean implements Serializable{
  private String tname;
  private String tel;
  private String logo;
  private String content;
  private String address;
  private String cname;
  @JSONField(name = "share_des")
  private String shareDes;
  @JSONField(name = "share_img")
  private String shareImg;
  @JSONField(name = "share_url")
  private String shareUrl;

    /**
     * From here on, keys equal the field names, including the underscore names fabric_ids and
     * cat_tag, so renaming any of them changes which JSON they bind to.
     */
    private String id;
    private String name;
    private String title;
    private String mobile;
    private String img;
    private String fabric_ids;
    private String cat_tag;
    /**
     * ewm is kept as an unparsed string, and its content is not checked.
     */
    private String ewm;

  public String getAddress() {
    return address;
  }

  public String getCname() {
    return cname;
  }

  public String getContent() {
    return content;
  }

  public String getLogo() {
    return logo;
  }

  public String getShareDes() {
    return shareDes;
  }

  public String getShareImg() {
    return shareImg;
  }

  public String getShareUrl() {
    return shareUrl;
  }

  public String getTel() {
    return tel;
  }

  public String getTname() {
    return tname;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setCname(String cname) {
    this.cname = cname;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  public void setShareDes(String shareDes) {
    this.shareDes = shareDes;
  }

  public void setShareImg(String shareImg) {
    this.shareImg = shareImg;
  }

  public void setShareUrl(String shareUrl) {
    this.shareUrl = shareUrl;
  }

  public void setTel(String tel) {
    this.tel = tel;
  }

  public void setTname(String tname) {
    this.tname = tname;
  }

    /**
     * The accessor names keep the underscore, so fastjson derives the property cat_tag from
     * getCat_tag and setCat_tag, matching the field.
     */
    public String getCat_tag() {
        return cat_tag;
    }

    public String getEwm() {
        return ewm;
    }

    public String getFabric_ids() {
        return fabric_ids;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setCat_tag(String cat_tag) {
        this.cat_tag = cat_tag;
    }

    public void setEwm(String ewm) {
        this.ewm = ewm;
    }

    public void setFabric_ids(String fabric_ids) {
        this.fabric_ids = fabric_ids;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
