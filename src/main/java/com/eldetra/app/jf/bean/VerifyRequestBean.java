/*
 * Carries the fields of a verification request as public mutable fields with no accessors;
 * user_type starts with a fixed default string and every other field starts null.
 */
package com.eldetra.app.jf.bean;

public class VerifyRequestBean {
   public String mobile;
   public String code;
   public String store_name;
   public String cname;
   public String city_id;
   public String province_id;
   public String district_id;
   public String street_id;
   public String photos;
   public String images;
    public String main_platfrom;
   public String user_type="微商";
   public String wx_name;
}
