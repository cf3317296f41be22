/*
 * Carries an address, an integer saying where the request came from, and a flag marking that the
 * address was deleted. It is Serializable, and every field has a getter and setter, so any holder
 * can change it after construction.
 */
package com.eldetra.app.jf.event;

import com.eldetra.app.jf.bean.AddressBean;

import java.io.Serializable;

public class AddressResultEvent implements Serializable {
    private AddressBean addressBean;
    private int fromWhere;
    /**
     * Public and not set by either constructor argument, so it starts false until set.
     */
    public boolean deletedAddress;

    public AddressResultEvent(AddressBean addressBean, int fromWhere) {
        this.addressBean = addressBean;
        this.fromWhere = fromWhere;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public int getFromWhere() {
        return fromWhere;
    }

    public boolean isDeletedAddress() {
        return deletedAddress;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public void setDeletedAddress(boolean deletedAddress) {
        this.deletedAddress = deletedAddress;
    }

    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;
    }
}
