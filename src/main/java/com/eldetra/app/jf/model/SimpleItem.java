/*
 * Holds one list entry's display data: a title, an optional subtitle and a drawable int, plus
 * flags for checked, header, footer and add-head state, a type code, three shipping-related
 * strings and an attached OrderRefundBean. Every field is set by a constructor or setter and read
 * back unchanged, and nothing is computed.
 */
package com.eldetra.app.jf.model;

import com.eldetra.app.jf.bean.OrderRefundBean;

public class SimpleItem {

    private String title;
    private String subTitle;
    /**
     * Stays 0 when the object is built with the one-argument or no-argument constructor.
     */
    private int drawable;
    /**
     * Read through getAddHead rather than an is-prefixed accessor, and false until setAddHead is
     * called.
     */
    private boolean mAddHead;

    public boolean getAddHead() {
        return mAddHead;
    }

    public void setAddHead(boolean mAddHead) {
        this.mAddHead = mAddHead;
    }

    public SimpleItem(String title, int drawable) {
        this.title = title;
        this.drawable = drawable;

    }

    public SimpleItem(String title) {
        this.title = title;
    }

    public SimpleItem() {

    }

    private boolean checked;
    /**
     * Keeps the passed OrderRefundBean reference as given, and is null unless setData has run.
     */
    private OrderRefundBean mData;

    public OrderRefundBean getData() {
        return mData;
    }

    public void setData(OrderRefundBean data) {
        mData = data;
    }

    /**
     * Defaults to 0, and no value is checked or mapped here.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String way;

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    private String company;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    private String shipping_code;

    public String getShipping_code() {
        return shipping_code;
    }

    public void setShipping_code(String shipping_code) {
        this.shipping_code = shipping_code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Public, so code can change it directly as well as through setHeader. Both routes touch the
     * same field, while footer can be reached only through its accessors.
     */
    public boolean header;
    private boolean footer;

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isFooter() {
        return footer;
    }

    public void setFooter(boolean footer) {
        this.footer = footer;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

}
