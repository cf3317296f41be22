/*
 * Holds a background image string and a list of AdvBaseModel under the snake_case names bg_img and
 * adv_list; the getter returns the list it was given.
 */
package com.eldetra.app.jf.model;

import java.util.List;

public class SecondAdvModel {

    private String bg_img;
    private List<AdvBaseModel> adv_list;

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public List<AdvBaseModel> getAdv_list() {
        return adv_list;
    }

    public void setAdv_list(List<AdvBaseModel> adv_list) {
        this.adv_list = adv_list;
    }

}
