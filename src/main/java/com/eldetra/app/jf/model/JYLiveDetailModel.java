/*
 * Holds the details of one live broadcast as plain fields that Gson or fastjson fill from JSON,
 * and that callers read and change through getters and setters. Each method only reads or writes
 * its own field, so there is no shared state and no order in which calls must be made. Any key
 * missing from the JSON leaves its field null, or 0 for the two int fields status and isPre.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Live broadcast detail as read from JSON. Every annotated field carries the same key in both SerializedName
 * and JSONField, so a key changed in one annotation must be changed in the other, or the two
 * mappings read different keys. All fields are String, int or List of String.
 */
public class JYLiveDetailModel implements Serializable {
    /**
     * Has no annotation, so Gson (by field name) and fastjson (by property name) both match it to
     * a JSON key spelled exactly id. The same holds for url, status, adv, hit and title, so
     * renaming any of these fields changes the key it reads.
     */
    private String id;

    @SerializedName("live_photo")
    @JSONField(name = "live_photo")
    private String livePhoto;

    @SerializedName("share_des")
    @JSONField(name = "share_des")
    private String shareDes;

    /**
     * addtime, edittime and livetime are kept as the raw text the JSON carries, not as parsed
     * dates, so callers must do any comparing or formatting themselves.
     */
    @SerializedName("addtime")
    @JSONField(name = "addtime")
    private String addTime;

    @SerializedName("share_url")
    @JSONField(name = "share_url")
    private String shareUrl;

    @SerializedName("live_bg")
    @JSONField(name = "live_bg")
    private String liveBg;

    private String url;
    /**
     * status is an int, so a missing key reads as 0 and cannot be told apart from a 0 that was
     * sent. isPre behaves the same way.
     */
    private int status;

    /**
     * share_title, live_title and the unannotated title are three separate keys, and filling one
     * never fills another.
     */
    @SerializedName("share_title")
    @JSONField(name = "share_title")
    private String shareTitle;

    @SerializedName("store_id")
    @JSONField(name = "store_id")
    private String storeId;

    /**
     * add_number, pre_num, sub_num and like_num are text, not numbers. Code that adds or compares
     * them must parse them and handle null or non-numeric values, for example by turning "12" into
     * 12 before adding 1.
     */
    @SerializedName("add_number")
    @JSONField(name = "add_number")
    private String addNumber;

    @SerializedName("edittime")
    @JSONField(name = "edittime")
    private String editTime;

    @SerializedName("adv_speed")
    @JSONField(name = "adv_speed")
    private String advSpeed;

    @SerializedName("live_member_name")
    @JSONField(name = "live_member_name")
    private String liveMemberName;

    @SerializedName("live_title")
    @JSONField(name = "live_title")
    private String liveTitle;

    @SerializedName("live_member_logo")
    @JSONField(name = "live_member_logo")
    private String liveMemberLogo;

    @SerializedName("live_member_id")
    @JSONField(name = "live_member_id")
    private String liveMemberId;

    /**
     * The list the parser builds is stored as is, and a missing key leaves adv null rather than
     * empty, so callers must check for null before iterating. adv_bottom behaves the same way.
     */
    private List<String> adv;

    /**
     * Java serialization of this model also writes both lists, so each must be a Serializable List
     * such as ArrayList, or writing the object throws NotSerializableException.
     */
    @SerializedName("adv_bottom")
    @JSONField(name = "adv_bottom")
    private List<String> advBottom;
    @SerializedName("pre_num")
    @JSONField(name = "pre_num")
    private String preNum;

    @SerializedName("sub_num")
    @JSONField(name = "sub_num")
    private String subNum;

    @SerializedName("like_num")
    @JSONField(name = "like_num")
    private String likeNum;

    @SerializedName("livetime")
    @JSONField(name = "livetime")
    private String liveTime;

    /**
     * is_pre is an int, while is_del and is_follow are Strings. Each flag must be compared in its
     * own type: a number for isPre, text for the other two.
     */
    @SerializedName("is_pre")
    @JSONField(name = "is_pre")
    private int isPre;

    @SerializedName("is_del")
    @JSONField(name = "is_del")
    private String isDel;

    /**
     * video_id, stream_id and room_id are separate text keys, and nothing in this class checks
     * that they agree with each other.
     */
    @SerializedName("video_id")
    @JSONField(name = "video_id")
    private String videoId;

    @SerializedName("stream_id")
    @JSONField(name = "stream_id")
    private String streamId;

    @SerializedName("store_name")
    @JSONField(name = "store_name")
    private String storeName;

    @SerializedName("store_logo")
    @JSONField(name = "store_logo")
    private String storeLogo;

    @SerializedName("is_follow")
    @JSONField(name = "is_follow")
    private String isFollow;

    @SerializedName("video_url")
    @JSONField(name = "video_url")
    private String videoUrl;

    @SerializedName("room_id")
    @JSONField(name = "room_id")
    private String roomId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLivePhoto() {
        return livePhoto;
    }

    public void setLivePhoto(String livePhoto) {
        this.livePhoto = livePhoto;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDes() {
        return shareDes;
    }

    public void setShareDes(String shareDes) {
        this.shareDes = shareDes;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAddNumber() {
        return addNumber;
    }

    public void setAddNumber(String addNumber) {
        this.addNumber = addNumber;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getLiveBg() {
        return liveBg;
    }

    public void setLiveBg(String liveBg) {
        this.liveBg = liveBg;
    }

    public String getAdvSpeed() {
        return advSpeed;
    }

    public void setAdvSpeed(String advSpeed) {
        this.advSpeed = advSpeed;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLiveMemberName() {
        return liveMemberName;
    }

    public void setLiveMemberName(String liveMemberName) {
        this.liveMemberName = liveMemberName;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveMemberLogo() {
        return liveMemberLogo;
    }

    public void setLiveMemberLogo(String liveMemberLogo) {
        this.liveMemberLogo = liveMemberLogo;
    }

    public String getLiveMemberId() {
        return liveMemberId;
    }

    public void setLiveMemberId(String liveMemberId) {
        this.liveMemberId = liveMemberId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getAdvBottom() {
        return advBottom;
    }

    public void setAdvBottom(List<String> advBottom) {
        this.advBottom = advBottom;
    }

    public String getPreNum() {
        return preNum;
    }

    public void setPreNum(String preNum) {
        this.preNum = preNum;
    }

    public String getSubNum() {
        return subNum;
    }

    public void setSubNum(String subNum) {
        this.subNum = subNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public int getIsPre() {
        return isPre;
    }

    public void setIsPre(int isPre) {
        this.isPre = isPre;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to or removes from it
     * changes this model. getAdvBottom and both list setters share the reference in the same way.
     */
    public List<String> getAdv() {
        return adv;
    }

    public void setAdv(List<String> adv) {
        this.adv = adv;
    }

    /**
     * hit and title are declared after the accessors but are mapped like the other unannotated
     * fields, by their plain names.
     */
    private String hit;

    private String title;

    public String getHit() {
        return hit;
    }

    public void setHit(String hit) {
        this.hit = hit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
