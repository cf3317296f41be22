/*
 * Groups five lists of ADModel entries for one screen: banner, hotStore, and three lists read from
 * the JSON keys pinpai, shili and cangchu. Each of those three fields carries both a Gson and a
 * fastjson name annotation, so either library maps the same key onto brandList, entityList or
 * storageList. Accessors store and return the list references directly.
 */
package com.eldetra.app.jf.model.videoSelectiong;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldetra.app.jf.model.ADModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class VideoSelectionBean implements Parcelable {
    private List<ADModel> banner;
    private List<ADModel> hotStore;
    @SerializedName("pinpai")
    @JSONField(name = "pinpai")
    private List<ADModel> brandList;         //品牌
    @SerializedName("shili")
    @JSONField(name = "shili")
    private List<ADModel> entityList;        //实力
    @SerializedName("cangchu")
    @JSONField(name = "cangchu")
    private List<ADModel> storageList;      // 仓储


    public VideoSelectionBean(Parcel in) {
    }

    /**
     * Parcelable requires this static field by name. createFromParcel builds each instance through
     * the Parcel constructor, and newArray allocates an array of the requested size with every
     * slot null.
     */
    public static final Creator<VideoSelectionBean> CREATOR = new Creator<VideoSelectionBean>() {
        @Override
        public VideoSelectionBean createFromParcel(Parcel in) {
            return new VideoSelectionBean(in);
        }

        @Override
        public VideoSelectionBean[] newArray(int size) {
            return new VideoSelectionBean[size];
        }
    };

    public List<ADModel> getBanner() {
        return banner;
    }

    public List<ADModel> getHotStore() {
        return hotStore;
    }

    public List<ADModel> getBrandList() {
        return brandList;
    }

    public List<ADModel> getEntityList() {
        return entityList;
    }

    public List<ADModel> getStorageList() {
        return storageList;
    }

    public void setBanner(List<ADModel> banner) {
        this.banner = banner;
    }

    public void setHotStore(List<ADModel> hotStore) {
        this.hotStore = hotStore;
    }

    public void setBrandList(List<ADModel> brandList) {
        this.brandList = brandList;
    }

    public void setEntityList(List<ADModel> entityList) {
        this.entityList = entityList;
    }

    public void setStorageList(List<ADModel> storageList) {
        this.storageList = storageList;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
