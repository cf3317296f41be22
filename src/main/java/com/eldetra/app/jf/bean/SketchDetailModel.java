package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.model.ADModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class SketchDetailModel implements Serializable {
    /**
     * List elements are built as ADModel; the list is null when adv is absent and empty when the
     * server sends [].
     */
    @SerializedName("adv")
    @JSONField(name = "adv")
    private List<ADModel> advList;
    /**
     * Counts such as collect_num stay strings, so showing "12" needs no work but adding one to it
     * means parsing first.
     */
    @SerializedName("collect_num")
    @JSONField(name = "collect_num")
    private String collectNum;
    @SerializedName("company_mobile")
    @JSONField(name = "company_mobile")
    private String companyMobile;
    @SerializedName("company_name")
    @JSONField(name = "company_name")
    private String companyName;
    @SerializedName("copyright")
    @JSONField(name = "copyright")
    private String copyRight;
    @SerializedName("copyright_img")
    @JSONField(name = "copyright_img")
    private String copyRightImg;
    @SerializedName("download_num")
    @JSONField(name = "download_num")
    private String downloadNum;
    /**
     * download_state, is_collect and state are kept as the server's text; no values are
     * interpreted here.
     */
    @SerializedName("download_state")
    @JSONField(name = "download_state")
    private String downloadState;
    @SerializedName("is_collect")
    @JSONField(name = "is_collect")
    private String isCollect;
    /**
     * The key is img_download, not the field name, so JSON that uses picDownload would not fill
     * it.
     */
    @SerializedName("img_download")
    @JSONField(name = "img_download")
    private String picDownload;
    /**
     * Bound to the bare key price and stored as text such as "9.90", so formatting and comparison
     * are the caller's job.
     */
    @SerializedName("price")
    @JSONField(name = "price")
    private String picPrice;
    @SerializedName("img_show")
    @JSONField(name = "img_show")
    private String picShow;
    @SerializedName("img_size")
    @JSONField(name = "img_size")
    private String picSize;
    /**
     * The JSON title lands in picTitle; there is no field named title, so code looking for
     * getTitle will not find it.
     */
    @SerializedName("title")
    @JSONField(name = "title")
    private String picTitle;
    @SerializedName("img_type")
    @JSONField(name = "img_type")
    private String picType;
    @SerializedName("state")
    @JSONField(name = "state")
    private String saleState;
    /**
     * The record's id is exposed through getSketchPicId, while the JSON key is still id.
     */
    @SerializedName("id")
    @JSONField(name = "id")
    private String sketchPicId;
    /**
     * tags is a JSON array of strings, with each element kept verbatim.
     */
    @SerializedName("tags")
    @JSONField(name = "tags")
    private List<String> tagsList;

    public List<ADModel> getAdvList() {
        return advList;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public String getCompanyMobile() {
        return companyMobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCopyRight() {
        return copyRight;
    }

    public String getCopyRightImg() {
        return copyRightImg;
    }

    public String getDownloadNum() {
        return downloadNum;
    }

    public String getDownloadState() {
        return downloadState;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getPicDownload() {
        return picDownload;
    }

    public String getPicPrice() {
        return picPrice;
    }

    public String getPicShow() {
        return picShow;
    }

    public String getPicSize() {
        return picSize;
    }

    public String getPicTitle() {
        return picTitle;
    }

    public String getPicType() {
        return picType;
    }

    public String getSaleState() {
        return saleState;
    }

    public String getSketchPicId() {
        return sketchPicId;
    }

    /**
     * Returns the held list without copying, so edits made by a caller change this model's tags.
     */
    public List<String> getTagsList() {
        return tagsList;
    }

    public void setAdvList(List<ADModel> advList) {
        this.advList = advList;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public void setCompanyMobile(String companyMobile) {
        this.companyMobile = companyMobile;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCopyRight(String copyRight) {
        this.copyRight = copyRight;
    }

    public void setCopyRightImg(String copyRightImg) {
        this.copyRightImg = copyRightImg;
    }

    public void setDownloadNum(String downloadNum) {
        this.downloadNum = downloadNum;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setPicDownload(String picDownload) {
        this.picDownload = picDownload;
    }

    public void setPicPrice(String picPrice) {
        this.picPrice = picPrice;
    }

    public void setPicShow(String picShow) {
        this.picShow = picShow;
    }

    public void setPicSize(String picSize) {
        this.picSize = picSize;
    }

    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public void setSaleState(String saleState) {
        this.saleState = saleState;
    }

    public void setSketchPicId(String sketchPicId) {
        this.sketchPicId = sketchPicId;
    }

    public void setTagsList(List<String> tagsList) {
        this.tagsList = tagsList;
    }
}
