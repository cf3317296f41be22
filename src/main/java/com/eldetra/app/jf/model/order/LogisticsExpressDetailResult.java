/*
 * Holds a carrier code, a carrier name and a list of tracking entries. It has no annotations, so
 * under name-based binding each field's name is its key: the same keys that LogisticsDetailModel
 * maps onto differently named fields.
 */
package com.eldetra.app.jf.model.order;

import java.io.Serializable;
import java.util.List;

public class LogisticsExpressDetailResult implements Serializable{

    private String shipping_code;
    private String shipping_name;
    /**
     * Renaming this field changes the key it binds to.
     */
    private List<LogisticsListModel> shipping_info;

    public String getShipping_code() {
        return shipping_code;
    }

    public List<LogisticsListModel> getShipping_info() {
        return shipping_info;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_code(String shipping_code) {
        this.shipping_code = shipping_code;
    }

    public void setShipping_info(List<LogisticsListModel> shipping_info) {
        this.shipping_info = shipping_info;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

}
