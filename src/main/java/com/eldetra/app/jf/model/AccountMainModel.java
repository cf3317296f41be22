/*
 * Account summary parsed from JSON with Gson or fastjson and read through plain getters and
 * setters. All amounts and flags are kept as text, so callers parse before arithmetic or
 * comparison. Annotated fields tie a differently spelled JSON key to the Java name for both
 * parsers.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AccountMainModel implements Serializable {
   /**
    * No annotation, so both balance and point bind to keys spelled like the field names.
    */
   private String balance;

   /**
    * Maps the JSON key conbalance to conBalance; the two annotations must name the same key or the
    * parsers would disagree.
    */
   @SerializedName("conbalance")
   @JSONField(name = "conbalance")
   private String conBalance;
   private String point;

   /**
    * A text flag, not a boolean, so test its string value; null means the key was missing.
    */
   @SerializedName("is_paypsd")
   @JSONField(name = "is_paypsd")
   private String isPaypsd; //是否设置支付密码

   /**
    * priceIn and priceOut are independent strings; nothing here checks that they parse as numbers.
    */
   @SerializedName("price_in")
   @JSONField(name = "price_in")
   private String priceIn; //充值鲸币 润币
   @SerializedName("price_out")
   @JSONField(name = "price_out")
   private String priceOut; //提现鲸币 润币
   /**
    * Text id under the key store_id; null when absent.
    */
   @SerializedName("store_id")
   @JSONField(name = "store_id")
   private String storeId;

   public String getBalance() {
      return balance;
   }

   public void setBalance(String balance) {
      this.balance = balance;
   }

   public String getConBalance() {
      return conBalance;
   }

   public void setConBalance(String conBalance) {
      this.conBalance = conBalance;
   }

   public String getPoint() {
      return point;
   }

   public void setPoint(String point) {
      this.point = point;
   }

   public String getPriceIn() {
      return priceIn;
   }

   public void setPriceIn(String priceIn) {
      this.priceIn = priceIn;
   }

   public String getPriceOut() {
      return priceOut;
   }

   public void setPriceOut(String priceOut) {
      this.priceOut = priceOut;
   }

   public String getIsPaypsd() {
      return isPaypsd;
   }

   public void setIsPaypsd(String isPaypsd) {
      this.isPaypsd = isPaypsd;
   }

   public String getStoreId() {
      return storeId;
   }

   public void setStoreId(String storeId) {
      this.storeId = storeId;
   }
}
