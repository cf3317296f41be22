/*
 * Holds one circle post as the server sends it: its author, text, images, counters and flags, plus
 * the embedded like and comment lists. Every flag and counter is kept as a String, so callers
 * compare text such as "0" or parse numbers themselves. The two helper checks read only the
 * embedded lists, never the counter strings, and no setter keeps lists and counters in step. Being
 * Serializable, an item can be written with Java serialization, provided the list objects it holds
 * are serializable too.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个圈子的信息
 */
public class CircleItem implements Serializable {
    /**
     * forward_weibo_abstracted : 转发微博简介
     * forward_weibo_image : 转发微博图片
     * headerImg ： 获赞头像列表
     * html_url : 网页链接
     * img : 头像
     * is_adv : 1 否，0 是，数据从广告轮播表获取
     * is_comment : 用户是否评论
     * is_forward : 用户是否收藏
     * is_like : 用户是否点赞
     * is_my_weibo : 是否显示删除 1 否  0 是 是否是我的微博
     * is_recommend : 是否显示推荐
     * like : 点赞列表
     * like_weibo_abstracted : 博客简介
     * like_weibo_image : 点赞图片
     * url : 产品ziti     字帖ziti
     * url_id : 产品和字帖的id
     * url_type : 点击事件
     * weibo_add_time : 添加时间
     * weibo_comment : 评论数量
     * weibo_content ： 微博内容
     * weibo_forward : 转发量
     * weibo_goods_id : 产品id
     * weibo_id : 微博id
     * weibo_image : 微博图片缩略图
     * weibo_image_big : 微博图片大图(额外字段)
     * weibo_like : 点赞数量
     * weibo_member_id : 用户id
     * weibo_member_name : 用户名
     * weibo_member_type : 类型1 普通会员 2导购员
     * weibo_qrcode : 用户二维码
     * weibo_set_time : 上次任务完成时间 微博
     * weibo_tag :微博标签
     * weibo_user_head : 用户头像
     * weibo_video :用户视频
     * weibo_view : 浏览量
     */

    private String forward_weibo_abstracted;
    /**
     * Image lists are stored as given and may be null when the source left them out, so check
     * before iterating.
     */
    private List<String> forward_weibo_image;
    private List<String> headerImg;
    private String html_url;
    private String img;
    /**
     * From here on the flags are text, not booleans: a check must compare the string, and a null
     * flag matches neither value.
     */
    private String is_adv;
    private String is_comment;
    private String is_forward;
    private String is_like;
    private String is_my_weibo;
    private String is_recommend;
    /**
     * hasPraise reads this list, so a post whose weibo_like count is above zero can still report
     * no praise when this list is null or empty.
     */
    private List<LikeItem> like;
    private String like_weibo_abstracted;
    private List<String> like_weibo_image;
    /**
     * url, url_id and url_type are three separate strings, and nothing here checks that they agree
     * with each other.
     */
    private String url;
    private String url_id;
    private String url_type;
    /**
     * Summary text of the post itself, kept apart from the forwarded and liked summaries declared
     * above.
     */
    private String weibo_abstracted;
    private String weibo_add_time;
    /**
     * Counts such as this one are strings, and Integer.parseInt throws on a null or non-numeric
     * value. Guard before doing arithmetic, for example when turning "12" into 13 after a new
     * comment.
     */
    private String weibo_comment;
    private String weibo_content;
    private String weibo_forward;
    private String weibo_goods_id;
    private String weibo_id;
    /**
     * The thumbnail and large-image lists are separate fields, and nothing here ties their sizes
     * or order together.
     */
    private List<String> weibo_image;
    private List<String> weibo_image_big;
    private String weibo_like;
    private String weibo_member_id;
    private String weibo_member_name;
    private String weibo_member_type;
    private String weibo_qrcode;
    private String weibo_set_time;
    private String weibo_tag;
    private String weibo_user_head;
    private String weibo_video;
    private String weibo_view;
    /**
     * hasComment reads this list. CommentItem is Serializable, so its elements can be written
     * along with the item.
     */
    private List<CommentItem> comment;
    /**
     * release_adv_id and share_url are plain strings with no checks, and either may be null.
     */
    private String release_adv_id;
    private String share_url;

    /**
     * Getters return the stored list itself, not a copy, so adding to the result changes this
     * item.
     */
    public List<CommentItem> getComment() {
        return comment;
    }

    public String getForward_weibo_abstracted() {
        return forward_weibo_abstracted;
    }

    public List<String> getForward_weibo_image() {
        return forward_weibo_image;
    }

    public List<String> getHeaderImg() {
        return headerImg;
    }

    public String getHtml_url() {
        return html_url;
    }

    public String getImg() {
        return img;
    }

    /**
     * Returns the raw flag. A null here is neither "0" nor "1", so callers must decide how to
     * treat it.
     */
    public String getIs_adv() {
        return is_adv;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public String getIs_forward() {
        return is_forward;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getIs_my_weibo() {
        return is_my_weibo;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public List<LikeItem> getLike() {
        return like;
    }

    public String getLike_weibo_abstracted() {
        return like_weibo_abstracted;
    }

    public List<String> getLike_weibo_image() {
        return like_weibo_image;
    }

    public String getRelease_adv_id() {
        return release_adv_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_id() {
        return url_id;
    }

    public String getUrl_type() {
        return url_type;
    }

    public String getWeibo_abstracted() {
        return weibo_abstracted;
    }

    public String getWeibo_add_time() {
        return weibo_add_time;
    }

    public String getWeibo_comment() {
        return weibo_comment;
    }

    public String getWeibo_content() {
        return weibo_content;
    }

    public String getWeibo_forward() {
        return weibo_forward;
    }

    public String getWeibo_goods_id() {
        return weibo_goods_id;
    }

    public String getWeibo_id() {
        return weibo_id;
    }

    public List<String> getWeibo_image() {
        return weibo_image;
    }

    public List<String> getWeibo_image_big() {
        return weibo_image_big;
    }

    public String getWeibo_like() {
        return weibo_like;
    }

    public String getWeibo_member_id() {
        return weibo_member_id;
    }

    public String getWeibo_member_name() {
        return weibo_member_name;
    }

    public String getWeibo_member_type() {
        return weibo_member_type;
    }

    public String getWeibo_qrcode() {
        return weibo_qrcode;
    }

    public String getWeibo_set_time() {
        return weibo_set_time;
    }

    public String getWeibo_tag() {
        return weibo_tag;
    }

    public String getWeibo_user_head() {
        return weibo_user_head;
    }

    public String getWeibo_video() {
        return weibo_video;
    }

    public String getWeibo_view() {
        return weibo_view;
    }

    /**
     * 是否有评论
     */
    public boolean hasComment() {
        // Null and empty both give false, so callers can use this instead of their own null check;
        // for example, a list of 2 comments gives true.
        return comment != null && comment.size() > 0;
    }

    /**
     * 是否有赞
     */
    public boolean hasPraise() {
        // Same rule as hasComment, applied to the like list: true only when the list is non-null
        // and holds at least one entry.
        return like != null && like.size() > 0;
    }

    /**
     * Setters keep the caller's reference, so later edits to that list show through this item.
     */
    public void setComment(List<CommentItem> comment) {
        this.comment = comment;
    }

    public void setForward_weibo_abstracted(String forward_weibo_abstracted) {
        this.forward_weibo_abstracted = forward_weibo_abstracted;
    }

    public void setForward_weibo_image(List<String> forward_weibo_image) {
        this.forward_weibo_image = forward_weibo_image;
    }

    public void setHeaderImg(List<String> headerImg) {
        this.headerImg = headerImg;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_adv(String is_adv) {
        this.is_adv = is_adv;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public void setIs_forward(String is_forward) {
        this.is_forward = is_forward;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setIs_my_weibo(String is_my_weibo) {
        this.is_my_weibo = is_my_weibo;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    /**
     * Replacing the like list does not touch weibo_like or is_like, so update those too when they
     * must stay in step.
     */
    public void setLike(List<LikeItem> like) {
        this.like = like;
    }

    public void setLike_weibo_abstracted(String like_weibo_abstracted) {
        this.like_weibo_abstracted = like_weibo_abstracted;
    }

    public void setLike_weibo_image(List<String> like_weibo_image) {
        this.like_weibo_image = like_weibo_image;
    }

    public void setRelease_adv_id(String release_adv_id) {
        this.release_adv_id = release_adv_id;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_id(String url_id) {
        this.url_id = url_id;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    public void setWeibo_abstracted(String weibo_abstracted) {
        this.weibo_abstracted = weibo_abstracted;
    }

    public void setWeibo_add_time(String weibo_add_time) {
        this.weibo_add_time = weibo_add_time;
    }

    /**
     * Setting the count neither adds to nor trims the comment list; the two are stored apart.
     */
    public void setWeibo_comment(String weibo_comment) {
        this.weibo_comment = weibo_comment;
    }

    public void setWeibo_content(String weibo_content) {
        this.weibo_content = weibo_content;
    }

    public void setWeibo_forward(String weibo_forward) {
        this.weibo_forward = weibo_forward;
    }

    public void setWeibo_goods_id(String weibo_goods_id) {
        this.weibo_goods_id = weibo_goods_id;
    }

    public void setWeibo_id(String weibo_id) {
        this.weibo_id = weibo_id;
    }

    public void setWeibo_image(List<String> weibo_image) {
        this.weibo_image = weibo_image;
    }

    public void setWeibo_image_big(List<String> weibo_image_big) {
        this.weibo_image_big = weibo_image_big;
    }

    /**
     * The same holds for likes: this string and the like list change independently.
     */
    public void setWeibo_like(String weibo_like) {
        this.weibo_like = weibo_like;
    }

    public void setWeibo_member_id(String weibo_member_id) {
        this.weibo_member_id = weibo_member_id;
    }

    public void setWeibo_member_name(String weibo_member_name) {
        this.weibo_member_name = weibo_member_name;
    }

    public void setWeibo_member_type(String weibo_member_type) {
        this.weibo_member_type = weibo_member_type;
    }

    public void setWeibo_qrcode(String weibo_qrcode) {
        this.weibo_qrcode = weibo_qrcode;
    }

    public void setWeibo_set_time(String weibo_set_time) {
        this.weibo_set_time = weibo_set_time;
    }

    public void setWeibo_tag(String weibo_tag) {
        this.weibo_tag = weibo_tag;
    }

    public void setWeibo_user_head(String weibo_user_head) {
        this.weibo_user_head = weibo_user_head;
    }

    public void setWeibo_video(String weibo_video) {
        this.weibo_video = weibo_video;
    }

    /**
     * Like every setter here, this overwrites one field with no validation.
     */
    public void setWeibo_view(String weibo_view) {
        this.weibo_view = weibo_view;
    }
}
