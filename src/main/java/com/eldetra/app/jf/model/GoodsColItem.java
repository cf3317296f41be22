/*
 * Holds an image string together with a spec_id and sp_name pair; every field stays null until its
 * setter runs or a parser fills it.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;

public class GoodsColItem implements Serializable {

    private String img;
    private String spec_id;
    private String sp_name;

    public void setImg(String img) {
        this.img = img;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }

    public String getImg() {
        return img;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public String getSp_name() {
        return sp_name;
    }
}
