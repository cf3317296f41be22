/*
 * Carries a WashingHangtag with its checked state and a group of quality flags for one goods
 * entry. All six fields are plain and independent, and no rule ties one to another.
 */
package com.eldetra.app.jf.model.newConfirmOrder;

import com.eldetra.app.jf.bean.WashingHangtag;

import java.io.Serializable;

public class ConfirmOrderGoodsFlowTag implements Serializable {
    /**
     * Because the class is Serializable, a non-null hangtag must itself be serializable when this
     * object is written.
     */
    private WashingHangtag washingHangtag;
    private boolean washingHangtagChecked;

    /**
     * quality, qualityChecked and qualityEnabled all default to false. Nothing here stops
     * qualityChecked being true while qualityEnabled is false, so callers must keep them
     * consistent.
     */
    private boolean quality;
    private boolean qualityChecked;
    /**
     * This field is public, so direct writes and setGoldQuality update the same value.
     */
    public boolean goldQuality;
    private boolean qualityEnabled;

    public WashingHangtag getWashingHangtag() {
        return washingHangtag;
    }

    public boolean isGoldQuality() {
        return goldQuality;
    }

    public boolean isQuality() {
        return quality;
    }

    public boolean isQualityChecked() {
        return qualityChecked;
    }

    public boolean isQualityEnabled() {
        return qualityEnabled;
    }

    public boolean isWashingHangtagChecked() {
        return washingHangtagChecked;
    }

    public void setGoldQuality(boolean goldQuality) {
        this.goldQuality = goldQuality;
    }

    public void setQuality(boolean quality) {
        this.quality = quality;
    }

    public void setQualityChecked(boolean qualityChecked) {
        this.qualityChecked = qualityChecked;
    }

    public void setQualityEnabled(boolean qualityEnabled) {
        this.qualityEnabled = qualityEnabled;
    }

    public void setWashingHangtag(WashingHangtag washingHangtag) {
        this.washingHangtag = washingHangtag;
    }

    public void setWashingHangtagChecked(boolean washingHangtagChecked) {
        this.washingHangtagChecked = washingHangtagChecked;
    }
}
