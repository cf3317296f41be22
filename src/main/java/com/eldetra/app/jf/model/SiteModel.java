/*
 * Carries five string properties named for a stadium (id, name, colour and two image values), each
 * read and written through a plain getter and setter pair.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so the runtime derives one from the
 * class shape. Adding, removing or retyping a field changes it, and earlier serialized copies then
 * fail to load.
 */
public class SiteModel implements Serializable  {

    private String stadium_color;
    private String stadium_id;
    private String stadium_image;
    private String stadium_name;
    private String stadium_phonein_image;

    public String getStadium_color() {
        return stadium_color;
    }

    public void setStadium_color(String stadium_color) {
        this.stadium_color = stadium_color;
    }

    public String getStadium_id() {
        return stadium_id;
    }

    public void setStadium_id(String stadium_id) {
        this.stadium_id = stadium_id;
    }

    public String getStadium_image() {
        return stadium_image;
    }

    public void setStadium_image(String stadium_image) {
        this.stadium_image = stadium_image;
    }

    public String getStadium_name() {
        return stadium_name;
    }

    public void setStadium_name(String stadium_name) {
        this.stadium_name = stadium_name;
    }

    public String getStadium_phonein_image() {
        return stadium_phonein_image;
    }

    public void setStadium_phonein_image(String stadium_phonein_image) {
        this.stadium_phonein_image = stadium_phonein_image;
    }
}
