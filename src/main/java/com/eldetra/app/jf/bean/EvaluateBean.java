/*
 * Holds one product review: the reviewer's avatar and nickname, the text, the score, a list of
 * attached images, the goods and spec it refers to, and a check status. Fields are read and
 * written only through plain accessors, with no validation or conversion.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets a whole review be passed as one value, including the images list, which must
 * itself be a serializable list for that to succeed.
 */
public class EvaluateBean implements Serializable {

    private String avatar;
    private String content;
    private String spec_id;
    private String goods_id;
    private String spec_name;
    private String created_date;
    private String goods_name;
    private String spec_image;
    private String nickname;
    /**
     * getImages returns this list itself, not a copy, so changes made through it alter the bean;
     * it is null until set.
     */
    private List<String> images;
    /**
     * scores, id and check_status are ints, so they read 0 until set rather than null, while
     * goods_id and spec_id remain strings.
     */
    private int scores;
    private int id;
    private int check_status;

    public String getAvatar() {
        return avatar;
    }

    public int getCheck_status() {
        return check_status;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getNickname() {
        return nickname;
    }

    public int getScores() {
        return scores;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public String getSpec_image() {
        return spec_image;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setSpec_image(String spec_image) {
        this.spec_image = spec_image;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }
}
