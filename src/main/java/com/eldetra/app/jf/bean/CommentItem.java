/*
 * Holds one comment or reply row, carrying both the commenter's details and those of the post it
 * belongs to. Five fields carry @SerializedName and @JSONField with the same key, so Gson and
 * fastjson read and write them under identical snake_case names while the Java fields stay
 * camelCase. The other fields match keys by their own names. header is a plain flag with no
 * annotation, written by three setters that all set the same field.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 评论 及 （回复（就是评论评论（回复的时候有一个身份后缀《回复+回复的人》），）） 的内容数据
 */
public class CommentItem implements Serializable {
    /**
     * 用户头像 用户输入的评论标题
     */
    private String comment_abstracted;
    /**
     * 评论时间
     */
    private String comment_add_time;
    /**
     * comment_content and comment_text are separate fields, and nothing here copies one into the
     * other.
     */
    private String comment_content;
    /**
     * 评论的图片
     */
    private List<String> comment_img;
    /**
     * 用户id
     */
    private String comment_member_id;
    /**
     * 评论用户的名字
     */
    private String comment_member_name;
    private String comment_text;
    /**
     * 评论用户头像（url）
     */
    private String comment_user_head;
    /**
     * 现在的时间
     */
    private String ctime;
    /**
     * 用户id
     */
    private String user_id;
    /**
     * userid and user_id map to different keys and are stored apart, so setting one leaves the
     * other unchanged.
     */
    private String userid;
    /**
     * 本回复的id
     */
    private String id;
    /**
     * 是否是购物用户(1.是，0.不是)
     */
    private int is_buyer;
    /**
     * 微博的发布用户的id
     */
    private String weibo_member_id;
    /**
     * 用户头像
     */
    private String weibo_user_head;
    /**
     * 评论用户
     */
    private String weibo_member_name;
    /**
     * 发布微博时间
     */
    private String weibo_add_time;
    /**
     * 用户类型1普通 2是导购员
     */
    private String weibo_member_type;
    /**
     * 评论3，点赞 1 同完善资料 2  我现在点评论或者点赞都是同样的接口，只是传送的数据不同
     */
    private int type;
    /**
     * 图片地址
     */
    private String img;
    /**
     * 评论id
     */
    @SerializedName("comment_id")
    @JSONField(name = "comment_id")
    private String commentId;
    /**
     * 内容管理中的 id
     */
    @SerializedName("comment_weibo_id")
    @JSONField(name = "comment_weibo_id")
    private String commentWeiboId;
    /**
     * 回复（就是评论评论，）） 人的名字 （显示时候需要使用）
     */
    @SerializedName("parent_comment_member")
    @JSONField(name = "parent_comment_member")
    private String parentCommentMember;
    /**
     * 回复用户id          父评论中的
     */
    @SerializedName("parent_comment_member_id")
    @JSONField(name = "parent_comment_member_id")
    private String parentCommentMemberId;
    /**
     * 本回复评论的父id
     */
    @SerializedName("parent_comment_id")
    @JSONField(name = "parent_comment_id")
    private String parentCommentId;
    /**
     * header 是否是头布局
     */
    private boolean header;

    /**
     * The key comment_id holds only while both annotations on commentId name it; changing just one
     * makes Gson and fastjson disagree on the key.
     */
    public String getCommentId() {
        return commentId;
    }

    public String getCommentWeiboId() {
        return commentWeiboId;
    }

    public String getComment_abstracted() {
        return comment_abstracted;
    }

    public String getComment_add_time() {
        return comment_add_time;
    }

    public String getComment_content() {
        return comment_content;
    }

    /**
     * Returns the stored image list reference, which may be null when no images were sent.
     */
    public List<String> getComment_img() {
        return comment_img;
    }

    public String getComment_member_id() {
        return comment_member_id;
    }

    public String getComment_member_name() {
        return comment_member_name;
    }

    public String getComment_text() {
        return comment_text;
    }

    public String getComment_user_head() {
        return comment_user_head;
    }

    /**
     * ctime and comment_add_time are separate strings, and neither is parsed or compared here.
     */
    public String getCtime() {
        return ctime;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * is_buyer is an int, so a missing key leaves 0, the same as the documented non-buyer value.
     */
    public int getIs_buyer() {
        return is_buyer;
    }

    /**
     * The parent fields are plain strings, and nothing here checks that a reply's parentCommentId
     * matches any loaded comment.
     */
    public String getParentCommentId() {
        return parentCommentId;
    }

    public String getParentCommentMember() {
        return parentCommentMember;
    }

    public String getParentCommentMemberId() {
        return parentCommentMemberId;
    }

    /**
     * type is an int that stays 0 when absent, which matches none of the values 1, 2 or 3 listed
     * for it.
     */
    public int getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUserid() {
        return userid;
    }

    public String getWeibo_add_time() {
        return weibo_add_time;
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

    public String getWeibo_user_head() {
        return weibo_user_head;
    }

    /**
     * Reads the flag written by setHeader(), setNotHeader() and setHeader(boolean); it starts
     * false for a new object.
     */
    public boolean isHeader() {
        return header;
    }

    /**
     * Setter names follow the camelCase fields, while the keys stay snake_case through the
     * annotations.
     */
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentWeiboId(String commentWeiboId) {
        this.commentWeiboId = commentWeiboId;
    }

    public void setComment_abstracted(String comment_abstracted) {
        this.comment_abstracted = comment_abstracted;
    }

    public void setComment_add_time(String comment_add_time) {
        this.comment_add_time = comment_add_time;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public void setComment_img(List<String> comment_img) {
        this.comment_img = comment_img;
    }

    public void setComment_member_id(String comment_member_id) {
        this.comment_member_id = comment_member_id;
    }

    public void setComment_member_name(String comment_member_name) {
        this.comment_member_name = comment_member_name;
    }

    public void setComment_text(String comment_text) {
        this.comment_text = comment_text;
    }

    public void setComment_user_head(String comment_user_head) {
        this.comment_user_head = comment_user_head;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    /**
     * Shorthand for setHeader(true); the boolean overload below writes the same field.
     */
    public void setHeader() {
        header = true;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_buyer(int is_buyer) {
        this.is_buyer = is_buyer;
    }

    /**
     * Shorthand for setHeader(false).
     */
    public void setNotHeader() {
        header = false;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setParentCommentMember(String parentCommentMember) {
        this.parentCommentMember = parentCommentMember;
    }

    public void setParentCommentMemberId(String parentCommentMemberId) {
        this.parentCommentMemberId = parentCommentMemberId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWeibo_add_time(String weibo_add_time) {
        this.weibo_add_time = weibo_add_time;
    }

    /**
     * weibo_member_id identifies the post's author, which is distinct from comment_member_id of
     * the commenter.
     */
    public void setWeibo_member_id(String weibo_member_id) {
        this.weibo_member_id = weibo_member_id;
    }

    public void setWeibo_member_name(String weibo_member_name) {
        this.weibo_member_name = weibo_member_name;
    }

    public void setWeibo_member_type(String weibo_member_type) {
        this.weibo_member_type = weibo_member_type;
    }

    public void setWeibo_user_head(String weibo_user_head) {
        this.weibo_user_head = weibo_user_head;
    }

    /**
     * General form of the two shorthands above; keep all three writing the one header field.
     */
    public void setHeader(boolean header) {
        this.header = header;
    }

}
