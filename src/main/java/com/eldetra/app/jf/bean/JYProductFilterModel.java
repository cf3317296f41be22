/*
 * Holds one filter group of a product filter panel: an id, a title, a single- or multi-select
 * type, an expanded flag and the group's options, which are read from a "list" key. It keeps two
 * separate selection states, a pending choice and a confirmed one. Each state is a list plus a
 * first and a second item, and each is changed only through its setters. The two list setters copy
 * the elements into the list that already exists, so any code holding a reference to that list
 * sees the new contents.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JYProductFilterModel implements Serializable {
    /**
     * Type codes are strings, so compare getType() with equals against these constants, not with
     * ==.
     */
    public static final String TYPE_SINGLE = "0";//单选
    public static final String TYPE_MULTI = "1";//多选
    public static final String LABEL_ID = "2";//筛选标签id

    private String id;//ID
    private String title;//标题
    private String type;//0单选  1多选
    private boolean showAllItem;//是否展开

    /**
     * Both the Gson and the fastjson annotations map the same "list" key, so the options fill this
     * field whichever parser is used.
     */
    @SerializedName("list")
    @JSONField(name = "list")
    private List<JYProductFilterChildModel> childList;

    /**
     * The choice list and the confirm list start as empty lists. They are public, so outside code
     * can replace or null them directly, which the setters below allow for.
     */
    public List<JYProductFilterChildModel> choiceFilterlist = new ArrayList<>();
    public List<JYProductFilterChildModel> confirmFilterlist = new ArrayList<>();
    private JYProductFilterChildModel choiceFirstItem;
    private JYProductFilterChildModel choiceSecondItem;

    private JYProductFilterChildModel confirmFirstItem;
    private JYProductFilterChildModel confirmSecondItem;

    public List<JYProductFilterChildModel> getChildList() {
        return childList;
    }

    public List<JYProductFilterChildModel> getChoiceFilterlist() {
        return choiceFilterlist;
    }

    public JYProductFilterChildModel getChoiceFirstItem() {
        return choiceFirstItem;
    }

    public JYProductFilterChildModel getChoiceSecondItem() {
        return choiceSecondItem;
    }

    public List<JYProductFilterChildModel> getConfirmFilterlist() {
        return confirmFilterlist;
    }

    public JYProductFilterChildModel getConfirmFirstItem() {
        return confirmFirstItem;
    }

    public JYProductFilterChildModel getConfirmSecondItem() {
        return confirmSecondItem;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isShowAllItem() {
        return showAllItem;
    }

    public void setChildList(List<JYProductFilterChildModel> childList) {
        this.childList = childList;
    }

    /**
     * Copies the elements into the existing list instead of swapping references, so earlier
     * getChoiceFilterlist() callers keep a live view. If the field is non-null, the argument must
     * be non-null, because ArrayList.addAll(null) throws NullPointerException.
     */
    public void setChoiceFilterlist(List<JYProductFilterChildModel> choiceFilterlist_tmp) {
        if (choiceFilterlist != null) {
            // clear() on an empty list does nothing, so this check only skips a call that has no
            // effect.
            if (choiceFilterlist.size() > 0) {
                choiceFilterlist.clear();
            }
            choiceFilterlist.addAll(choiceFilterlist_tmp);
        } else {
            // Reached only if the public field was set to null from outside. Here the caller's own
            // list becomes the field, so later edits through either reference affect both.
            this.choiceFilterlist = choiceFilterlist_tmp;
        }
    }

    public void setChoiceFirstItem(JYProductFilterChildModel choiceFirstItem) {
        this.choiceFirstItem = choiceFirstItem;
    }

    public void setChoiceSecondItem(JYProductFilterChildModel choiceSecondItem) {
        this.choiceSecondItem = choiceSecondItem;
    }

    /**
     * Works the same way as setChoiceFilterlist, but for the confirmed state. The two states never
     * share a list instance unless one was assigned to the other from outside.
     */
    public void setConfirmFilterlist(List<JYProductFilterChildModel> confirmFilterlist_tmp) {
        if (confirmFilterlist != null) {
            if (confirmFilterlist.size() > 0) {
                confirmFilterlist.clear();
            }
            confirmFilterlist.addAll(confirmFilterlist_tmp);
        } else {
            this.confirmFilterlist = confirmFilterlist_tmp;
        }
    }

    public void setConfirmFirstItem(JYProductFilterChildModel confirmFirstItem) {
        this.confirmFirstItem = confirmFirstItem;
    }

    public void setConfirmSecondItem(JYProductFilterChildModel confirmSecondItem) {
        this.confirmSecondItem = confirmSecondItem;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShowAllItem(boolean showAllItem) {
        this.showAllItem = showAllItem;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
