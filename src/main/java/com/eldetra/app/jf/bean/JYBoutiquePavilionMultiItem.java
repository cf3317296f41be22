/*
 * Wraps one row of a multi-type list for the adapter library's MultiItemEntity. getItemType tells
 * the adapter which layout to use, and the row's data sits in whichever of the ad, pavilion or
 * class fields matches that type.
 */
package com.eldetra.app.jf.bean;

import com.eldetra.app.jf.model.ADModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class JYBoutiquePavilionMultiItem implements MultiItemEntity {

    private ADModel advModel;
    private JYBoutiquePavilion boutiquePavilion;
    private JYBoutiquePavilionClass boutiquePavilionClass;
    /**
     * Defaults to 0, which matches none of the JYBoutiquePavilionType constants (1 to 3).
     */
    private int itemType = 0;

    /**
     * -1 marks an unset position until setMultiItemPosition assigns one.
     */
    private int multiItemPosition = -1;


    public JYBoutiquePavilionMultiItem() {
    }

    /**
     * Sets only the type, and all payload fields stay null.
     */
    public JYBoutiquePavilionMultiItem(int itemType) {
        this.itemType = itemType;
    }

    public JYBoutiquePavilionMultiItem(ADModel advModel, int itemType) {
        this.advModel = advModel;
        this.itemType = itemType;
    }

    /**
     * No constructor takes a JYBoutiquePavilionClass; that payload is attached only through
     * setBoutiquePavilionClass.
     */
    public JYBoutiquePavilionMultiItem(JYBoutiquePavilion boutiquePavilion, int itemType) {
        this.boutiquePavilion = boutiquePavilion;
        this.itemType = itemType;
    }

    public ADModel getAdvModel() {
        return advModel;
    }

    public JYBoutiquePavilion getBoutiquePavilion() {
        return boutiquePavilion;
    }

    public JYBoutiquePavilionClass getBoutiquePavilionClass() {
        return boutiquePavilionClass;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getMultiItemPosition() {
        return multiItemPosition;
    }

    public void setAdvModel(ADModel advModel) {
        this.advModel = advModel;
    }

    public void setBoutiquePavilion(JYBoutiquePavilion boutiquePavilion) {
        this.boutiquePavilion = boutiquePavilion;
    }

    public void setBoutiquePavilionClass(JYBoutiquePavilionClass boutiquePavilionClass) {
        this.boutiquePavilionClass = boutiquePavilionClass;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMultiItemPosition(int multiItemPosition) {
        this.multiItemPosition = multiItemPosition;
    }
}
