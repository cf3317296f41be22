/*
 * Maps an order's delivery address from JSON. Gson and fastjson annotations give each renamed
 * field the same key, and id-and-name pairs are nested for the street, province, city and district
 * levels. The recipient's name and phone sit beside the free-text address, and the accessors read
 * or write each field with no checks.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderDetailAddress implements Serializable {


    /**
     * Each renamed field carries a Gson and a fastjson annotation with the same key, for example
     * rec_address mapped to address. Changing one annotation without the other makes the two
     * libraries read different keys.
     */
    @SerializedName("rec_address")
    @JSONField(name = "rec_address")
    private String address;
    /**
     * The four region fields have no annotation, so they map from keys that match their own names
     * and stay null when a key is absent.
     */
    private BaseAddressBean street;
    private BaseAddressBean province;
    private BaseAddressBean city;

    public String getRecAddressId() {
        return recAddressId;
    }

    public void setRecAddressId(String recAddressId) {
        this.recAddressId = recAddressId;
    }

    @SerializedName("address_id")
    @JSONField(name = "address_id")
    private String recAddressId;//送礼的地址id
    private BaseAddressBean district;
    @SerializedName("rec_name")
    @JSONField(name = "rec_name")
    private String recName;
    @SerializedName("rec_phone")
    @JSONField(name = "rec_phone")
    private String phone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public BaseAddressBean getStreet() {
        return street;
    }

    public void setStreet(BaseAddressBean street) {
        this.street = street;
    }

    public BaseAddressBean getProvince() {
        return province;
    }

    public void setProvince(BaseAddressBean province) {
        this.province = province;
    }

    public BaseAddressBean getCity() {
        return city;
    }

    public void setCity(BaseAddressBean city) {
        this.city = city;
    }

    public BaseAddressBean getDistrict() {
        return district;
    }

    public void setDistrict(BaseAddressBean district) {
        this.district = district;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * This is an inner class, not a static one, so each instance holds a reference to an enclosing
     * OrderDetailAddress. Building one directly takes the form outer.new BaseAddressBean(), and
     * Java serialization writes the enclosing object as well.
     */
    public class BaseAddressBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
