/*
 * Forms a category tree in which each node has an id, a name and class_list, a list of child nodes
 * of the same type, so the data alone sets how deep the nesting goes.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;
import java.util.List;

public class StoreCategory implements Serializable {

    private String class_id;
    private String class_name;
    /**
     * Null or empty marks a leaf, so code walking the tree has to check for both.
     */
    private List<StoreCategory> class_list;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public List<StoreCategory> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<StoreCategory> class_list) {
        this.class_list = class_list;
    }
}
