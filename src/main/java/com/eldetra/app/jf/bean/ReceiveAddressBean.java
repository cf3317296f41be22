/*
 * Holds a list of AddressBean entries and a total count kept as text. The total is stored
 * separately and is not derived from the list's size, so the two can differ.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;
import java.util.List;

public class ReceiveAddressBean implements Serializable {
    private List<AddressBean> list;// 收货地址集合

    private String total;// 总个数

    public List<AddressBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public void setList(List<AddressBean> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
