/*
 * Holds one demand of the P3M list as String fields and a list of image URLs, each behind a getter
 * and setter pair. It does not implement Serializable, so it cannot pass through Java
 * serialization such as a Serializable Intent extra.
 */
package com.eldetra.app.jf.bean;

import java.util.List;

/**
 * One purchase demand of the P3M demand list: what is wanted, the contact, the pictures.
 */
public class JYP3MDemandBean {
    private String id;
    private String type;
    private String title;
    private String content;
    private String mobile;
    /**
     * num is a String, so turning it into a count is left to the caller, which must cope with
     * empty or non-numeric text.
     */
    private String num;
    private String name;
    private String addtime;
    private String is_show;
    /**
     * images is null until set, so readers should guard before iterating.
     */
    private List<String> images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
