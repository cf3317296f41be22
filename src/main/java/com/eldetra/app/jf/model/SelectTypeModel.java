/*
 * Holds one selectable group: an int type, a title, a totaltitle, an id, a nameIsChecked flag and
 * a list of ListModel.
 */
package com.eldetra.app.jf.model;

import com.eldetra.app.jf.model.order.ListModel;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so Java serialization also writes list and its ListModel entries, and those must
 * be serializable at runtime.
 */
public class SelectTypeModel implements Serializable {

    private int type;
    private String title;
    private String totaltitle;
    private String id;
    /**
     * nameIsChecked starts false and type starts 0 until their setters run.
     */
    private boolean nameIsChecked;

    public boolean isNameIsChecked() {
        return nameIsChecked;
    }

    public void setNameIsChecked(boolean nameIsChecked) {
        this.nameIsChecked = nameIsChecked;
    }


    /**
     * getList returns the same reference passed to setList, so edits through it change this model.
     */
    private List<ListModel> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListModel> getList() {
        return list;
    }

    public void setList(List<ListModel> list) {
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotaltitle() {
        return totaltitle;
    }

    public void setTotaltitle(String totaltitle) {
        this.totaltitle = totaltitle;
    }
}
