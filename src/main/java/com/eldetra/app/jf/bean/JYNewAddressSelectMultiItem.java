/*
 * Multi-type entry for an address selection list. Each instance carries either a NewAddressHeader
 * or a title string, chosen by constructor, together with a caller-supplied type code and a footer
 * selection flag.
 */
package com.eldetra.app.jf.bean;

import com.eldetra.app.jf.model.NewAddressHeader;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Class name: JYNewAddressSelectMultiItem
 * Class Explain: 新的选择地址多类型对象
 */
public class JYNewAddressSelectMultiItem implements MultiItemEntity {
    private NewAddressHeader newAddressHeader;
    private int itemType;
    private String titleName;
    /**
     * Starts true for every new entry; only setFootSelect changes it.
     */
    private boolean isFootSelect=true;

    /**
     * Header entry; titleName stays null.
     */
    public JYNewAddressSelectMultiItem(int itemType,NewAddressHeader newAddressHeader) {
        this.newAddressHeader = newAddressHeader;
        this.itemType=itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public NewAddressHeader getNewAddressHeader() {
        return newAddressHeader;
    }

    public String getTitleName() {
        return titleName;
    }

    public boolean isFootSelect() {
        return isFootSelect;
    }

    public void setFootSelect(boolean footSelect) {
        isFootSelect = footSelect;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNewAddressHeader(NewAddressHeader newAddressHeader) {
        this.newAddressHeader = newAddressHeader;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Title entry; newAddressHeader stays null, so readers must pick the field by item type.
     */
    public JYNewAddressSelectMultiItem(int itemType, String titleName) {
        this.titleName = titleName;
        this.itemType=itemType;
    }
}
