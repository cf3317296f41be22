/*
 * Holds one address record as unvalidated Strings: ids for province (stored in area_id), city,
 * district and street, display names, several phone fields, several name fields, and seller,
 * source and store fields. Only area_id is annotated. It binds to the JSON key province_id under
 * both Gson and fastjson, while every other field binds by its own name. Similar-looking fields
 * (mobile and mob_phone; name, tname and true_name; id and address_id) are stored separately, and
 * nothing here keeps them in step, so a caller must read whichever one its source fills.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private String id;
    private String address;

    /**
     * The Java name differs from the wire key. The getter and setter say area_id, but both parsers
     * read and write province_id, so code that builds or inspects the JSON must use province_id.
     */
    @SerializedName("province_id")
    @JSONField(name = "province_id")
    private String area_id;
    private String address_id;
    private String area_info;
    private String mobile;
    private String telphone;

    /**
     * These id fields and the *Name fields below are independent. Setting city_id does not fill
     * cityName, so code that needs both must set both.
     */
    private String city_id;
    /**
     * cityName, provinceName, townName and streetName are camelCase with no annotation. A parser
     * fills them only from keys spelled exactly that way, unlike the snake_case id fields around
     * them.
     */
    private String cityName;
    private String provinceName;
    private String townName;
    private String streetName;

    private String district_id;
    private String street_id;
    private String mob_phone;
    private String name;
    private String tname;
    private String true_name;
    private String seller_name;
    /**
     * source and store_id are free Strings. No set of allowed values is checked here.
     */
    private String source;
    private String store_id;

    public String getAddress() {
        return this.address;
    }

    public String getAddress_id() {
        return this.address_id;
    }

    public String getArea_id() {
        return this.area_id;
    }

    public String getArea_info() {
        return this.area_info;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getCity_id() {
        return this.city_id;
    }

    public String getDistrict_id() {
        return this.district_id;
    }

    public String getId() {
        return this.id;
    }

    public String getMob_phone() {
        return this.mob_phone;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getName() {
        return this.name;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public String getSeller_name() {
        return this.seller_name;
    }

    public String getSource() {
        return this.source;
    }

    public String getStore_id() {
        return this.store_id;
    }

    public String getStreetName() {
        return this.streetName;
    }

    public String getStreet_id() {
        return this.street_id;
    }

    public String getTelphone() {
        return this.telphone;
    }

    public String getTname() {
        return this.tname;
    }

    public String getTownName() {
        return this.townName;
    }

    public String getTrue_name() {
        return this.true_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setArea_info(String area_info) {
        this.area_info = area_info;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMob_phone(String mob_phone) {
        this.mob_phone = mob_phone;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setStreet_id(String street_id) {
        this.street_id = street_id;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }
}
