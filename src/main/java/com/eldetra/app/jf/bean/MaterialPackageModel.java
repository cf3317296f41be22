/*
 * Page payload made of a banner list plus five MaterialList sections. Each field name is also its
 * serialized key, so renaming a field changes which key fills it.
 */
package com.eldetra.app.jf.bean;

import com.eldetra.app.jf.model.ADModel;

import java.io.Serializable;
import java.util.List;

public class MaterialPackageModel implements Serializable {
    private List<ADModel> banner;
    /**
     * Each section may be null on its own when its key is missing from the payload.
     */
    private MaterialList baozhuang;
    /**
     * Stored separately from baozhuang. The _new section does not replace the older one, and the
     * two are read independently. fuliao and fuliao_new below follow the same pattern.
     */
    private MaterialList baozhuang_new;
    private MaterialList fuliao;
    private MaterialList fuliao_new;
    private MaterialList gongchang;

    public List<ADModel> getBanner() {
        return banner;
    }

    public MaterialList getBaozhuang() {
        return baozhuang;
    }

    public MaterialList getBaozhuang_new() {
        return baozhuang_new;
    }

    public MaterialList getFuliao() {
        return fuliao;
    }

    public MaterialList getFuliao_new() {
        return fuliao_new;
    }

    public MaterialList getGongchang() {
        return gongchang;
    }

    public void setBanner(List<ADModel> banner) {
        this.banner = banner;
    }

    public void setBaozhuang(MaterialList baozhuang) {
        this.baozhuang = baozhuang;
    }

    public void setBaozhuang_new(MaterialList baozhuang_new) {
        this.baozhuang_new = baozhuang_new;
    }

    public void setFuliao(MaterialList fuliao) {
        this.fuliao = fuliao;
    }

    public void setFuliao_new(MaterialList fuliao_new) {
        this.fuliao_new = fuliao_new;
    }

    public void setGongchang(MaterialList gongchang) {
        this.gongchang = gongchang;
    }
}
