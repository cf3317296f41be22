/*
 * Application configuration tree parsed from JSON with Gson or fastjson and read through plain
 * getters and setters. Top-level fields hold flags, colours, notes and images as text, while lists
 * hold four inner item types: category or menu entries, footer tabs, logo or floor tiles and
 * payment options. Annotated fields tie a differently spelled JSON key to the Java name for both
 * parsers. Unannotated fields bind under their own names. The inner item classes are non-static,
 * so each item keeps a reference to its enclosing configuration object.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.bean.CatBgFBean;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class    AppConfigModel implements Serializable{



    /**
     * cat, cat_new and ucenter share the CatBean item shape, so one CatBean layout change affects
     * all three lists.
     */
    private List<CatBean> cat;

    //根据路由传值查询商品tab
    private List<CatBean> cat_new;
  //是否开启混合支付  0:不开启  1:开启
    @JSONField(name = "is_pay_mixed")
    @SerializedName("is_pay_mixed")
    private String isSupportMixedPay ;  //鲸币，充值润币
  /**
   * The WeChat Pay switch is kept as raw text; no annotation, so it binds to the key show_wxpay.
   */
  private String show_wxpay ;  //微信支付


  /**
   * Declared before the isShowPlus field it reads; Java allows this, and the value is the raw
   * is_show_plus text.
   */
  public String getIsShowPlus() {
    return isShowPlus;
  }

  public void setIsShowPlus(String isShowPlus) {
    this.isShowPlus = isShowPlus;
  }

  //是否开启plus  0:开启 1：不开启
    @JSONField(name = "is_show_plus")
    @SerializedName("is_show_plus")
    private String isShowPlus ;  //plus

    /**
     * name : 发现
     * class_name : sjjc
     * url_type : 3
     * url : /pages/mc/index
     * sign_act : sign_in
     * sign_url : /sign/admin/act
     * color : #FBA425
     */
    private String cat_bg;
    /**
     * Object-valued counterpart of cat_bg; the two bind to different keys and are filled
     * independently.
     */
    private CatBgFBean cat_bg_f;
    private String foot_bg_color;
    private String foot_bg_img;
    private String head_color;
    /**
     * changeSpecNote, poundageRateNote and poundageRate all map snake_case keys to camelCase
     * fields through paired annotations.
     */
    @JSONField(name = "change_spec_note")
    @SerializedName("change_spec_note")
    private String changeSpecNote;
  @JSONField(name = "poundage_rate_note")
  @SerializedName("poundage_rate_note")
  private String poundageRateNote;
  @JSONField(name = "pop_adv")
  @SerializedName("pop_adv")
  private ADModel popAdv; //广告的详情
  /**
   * The Java name does not match the key: memorialDay holds the is_gray flag text, read through
   * getMemorialDay.
   */
  @JSONField(name = "is_gray")
  @SerializedName("is_gray")
  private String memorialDay; //灰度图0关1开
  @JSONField(name = "poundage_rate")
  @SerializedName("poundage_rate")
  private String poundageRate; //手续费


    /**
     * The annotations still apply to the field after the blank line, so zhiFaGoodNote binds to
     * zhifa_goods_note.
     */
    @JSONField(name = "zhifa_goods_note")
    @SerializedName("zhifa_goods_note")

    private String zhiFaGoodNote;

    /**
     * Unannotated; second_adv binds to a SecondAdvModel and ucenter_adv to a list of AdvBaseModel.
     */
    private AdvBaseModel float_adv;
    private SecondAdvModel second_adv;
    private List<AdvBaseModel> ucenter_adv;
    /**
     * List of payment options; each Pay_Type keeps is_show and is_poundage as ints, unlike most
     * flags here.
     */
    private List<Pay_Type> pay_type;
    /**
     * An int, so a missing show_deep_search key leaves 0, the same as an explicit 0.
     */
    private int show_deep_search;
    private List<FootBean> foot;
    private List<CatBean> ucenter;
    /**
     * floor is also reached through getMiddle and setMiddle, so the two pairs of accessors read
     * and write one list.
     */
    private List<LogoBean> floor;
    private List<LogoBean> logo;

  /**
   * Returns the primitive value, never null.
   */
  public int getShow_deep_search() {
    return show_deep_search;
  }

  public void setShow_deep_search(int show_deep_search) {
    this.show_deep_search = show_deep_search;
  }

  /**
     * color : #333333
     * url_type : 3
     * url : /pages/mc/index
     * name : 均价榜
     * color_on : #FC0037
     */

    public List<CatBean> getCat() {
        return cat;
    }

    public void setCat(List<CatBean> cat) {
        this.cat = cat;
    }

    public List<CatBean> getCat_new() {
        return cat_new;
    }

    public void setCat_new(List<CatBean> cat_new) {
        this.cat_new = cat_new;
    }

  public String getShow_wxpay() {
    return show_wxpay;
  }

  public void setShow_wxpay(String show_wxpay) {
    this.show_wxpay = show_wxpay;
  }

  public String getCat_bg() {
        return cat_bg;
    }

    public void setCat_bg(String cat_bg) {
        this.cat_bg = cat_bg;
    }

    public CatBgFBean getCat_bg_f() {
        return cat_bg_f;
    }

    public void setCat_bg_f(CatBgFBean cat_bg_f) {
        this.cat_bg_f = cat_bg_f;
    }

    public String getFoot_bg_color() {
        return foot_bg_color;
    }

    public void setFoot_bg_color(String foot_bg_color) {
        this.foot_bg_color = foot_bg_color;
    }

    public String getFoot_bg_img() {
        return foot_bg_img;
    }

    public void setFoot_bg_img(String foot_bg_img) {
        this.foot_bg_img = foot_bg_img;
    }

    public String getHead_color() {
        return head_color;
    }

    public void setHead_color(String head_color) {
        this.head_color = head_color;
    }

    public AdvBaseModel getFloat_adv() {
        return float_adv;
    }

    public void setFloat_adv(AdvBaseModel float_adv) {
        this.float_adv = float_adv;
    }

    public SecondAdvModel getSecond_adv() {
        return second_adv;
    }

    public void setSecond_adv(SecondAdvModel second_adv) {
        this.second_adv = second_adv;
    }

    public List<AdvBaseModel> getUcenter_adv() {
        return ucenter_adv;
    }

    public void setUcenter_adv(List<AdvBaseModel> ucenter_adv) {
        this.ucenter_adv = ucenter_adv;
    }

    public List<Pay_Type> getPay_type() {
        return pay_type;
    }

    public void setPay_type(List<Pay_Type> pay_type) {
        this.pay_type = pay_type;
    }

    public List<FootBean> getFoot() {
        return foot;
    }

    public void setFoot(List<FootBean> foot) {
        this.foot = foot;
    }

    public List<CatBean> getUcenter() {
        return ucenter;
    }

    public void setUcenter(List<CatBean> ucenter) {
        this.ucenter = ucenter;
    }

    public List<LogoBean> getFloor() {
        return floor;
    }

    public void setFloor(List<LogoBean> floor) {
        this.floor = floor;
    }

    /**
     * Reads the floor field; no separate middle list exists, so this equals getFloor.
     */
    public List<LogoBean> getMiddle() {
        return floor;
    }

    /**
     * Writes the floor field, so it replaces whatever setFloor stored and the other way round.
     */
    public void setMiddle(List<LogoBean> floor) {
        this.floor = floor;
    }

    public List<LogoBean> getLogo() {
        return logo;
    }

    public void setLogo(List<LogoBean> logo) {
        this.logo = logo;
    }

    //logo 实体

  public String getMemorialDay() {
    return memorialDay;
  }

  public void setMemorialDay(String memorialDay) {
    this.memorialDay = memorialDay;
  }

  /**
   * Non-static inner class, so every LogoBean is tied to an AppConfigModel instance; serializing
   * one also writes the enclosing configuration.
   */
  public class LogoBean implements Serializable{
        private String color;
        private String img;
        private String name;
        private String url;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    //支付方式
    public class Pay_Type implements Serializable{
        /**
         * icon :
         * name : 支付宝支付
         * type : 2
         * url : /pages/open/toAlipay/index
         * is_show : 0
         * url_type : 3
         * is_poundage : 0
         */

        private String icon;
        private String name;
        private String type;
        private String url;
        private String url_id;
      /**
       * Primitive ints: a missing is_show or is_poundage key leaves 0 rather than null.
       */
      private int is_show;
      private int is_poundage; //0没手续费 1：有手续费


        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public int getIs_poundage() {
            return is_poundage;
        }

        public void setIs_poundage(int is_poundage) {
            this.is_poundage = is_poundage;
        }

        public String getUrl_id() {
            return url_id;
        }

        public void setUrl_id(String url_id) {
            this.url_id = url_id;
        }
    }

    /**
     * Footer tab with separate normal and selected images and colours; the numbered img_2, img_3,
     * img_on_2 and img_on_3 fields are independent keys.
     */
    public class FootBean implements Serializable{
        private String color;
        private String color_on;
        private String img;
        private String img_json;
        private String img_on;
        private String name;
        private String url;

      private String img_2;
      private String img_3;
      private String img_on_2;
      private String img_on_3;

      public String getImg_2() {
        return img_2;
      }

      public void setImg_2(String img_2) {
        this.img_2 = img_2;
      }

      public String getImg_3() {
        return img_3;
      }

      public void setImg_3(String img_3) {
        this.img_3 = img_3;
      }

      public String getImg_on_2() {
        return img_on_2;
      }

      public void setImg_on_2(String img_on_2) {
        this.img_on_2 = img_on_2;
      }

      public String getImg_on_3() {
        return img_on_3;
      }

      public void setImg_on_3(String img_on_3) {
        this.img_on_3 = img_on_3;
      }

      public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getColor_on() {
            return color_on;
        }

        public void setColor_on(String color_on) {
            this.color_on = color_on;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg_json() {
            return img_json;
        }

        public void setImg_json(String img_json) {
            this.img_json = img_json;
        }

        public String getImg_on() {
            return img_on;
        }

        public void setImg_on(String img_on) {
            this.img_on = img_on;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Item shape shared by the cat, cat_new and ucenter lists, holding link, sign and display
     * fields as text.
     */
    public class CatBean implements Serializable{
      /**
       * Set in code rather than from JSON in normal use; the explicit 0 matches the int default.
       */
      private int voucherNum=0;

      public int getVoucherNum() {
        return voucherNum;
      }

      public void setVoucherNum(int voucherNum) {
        this.voucherNum = voucherNum;
      }

      private String class_name;
        private String name;
        private String sign_act;
        private String sign_tpl;
        private String sign_url;
        private String url_type;
        private String color;
        private String img_json;
        private String img;
        private String url;

      /**
       * uni_appid and uni_version are plain text bound under their own names and may be null.
       */
      private String uni_appid;
      private String uni_version;

      public String getUni_appid() {
        return uni_appid;
      }

      public void setUni_appid(String uni_appid) {
        this.uni_appid = uni_appid;
      }

      public String getUni_version() {
        return uni_version;
      }

      public void setUni_version(String uni_version) {
        this.uni_version = uni_version;
      }



      public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSign_act() {
            return sign_act;
        }

        public void setSign_act(String sign_act) {
            this.sign_act = sign_act;
        }

        public String getSign_tpl() {
            return sign_tpl;
        }

        public void setSign_tpl(String sign_tpl) {
            this.sign_tpl = sign_tpl;
        }

        public String getSign_url() {
            return sign_url;
        }

        public void setSign_url(String sign_url) {
            this.sign_url = sign_url;
        }

        public String getUrl_type() {
            return url_type;
        }

        public void setUrl_type(String url_type) {
            this.url_type = url_type;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getImg_json() {
            return img_json;
        }

        public void setImg_json(String img_json) {
            this.img_json = img_json;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

  public String getChangeSpecNote() {
    return changeSpecNote;
  }

  public void setChangeSpecNote(String changeSpecNote) {
    this.changeSpecNote = changeSpecNote;
  }


  /**
   * Returns the is_pay_mixed text unparsed, so compare it as a string.
   */
  public String getIsSupportMixedPay() {
    return isSupportMixedPay;
  }

  public void setIsSupportMixedPay(String isSupportMixedPay) {
    this.isSupportMixedPay = isSupportMixedPay;
  }

  /**
   * Returns an ADModel, so the pop-up entry exposes every ADModel field, most of them null.
   */
  public ADModel getPopAdv() {
    return popAdv;
  }

  public void setPopAdv(ADModel popAdv) {
    this.popAdv = popAdv;
  }
  public String getPoundageRateNote() {
    return poundageRateNote;
  }

  public void setPoundageRateNote(String poundageRateNote) {
    this.poundageRateNote = poundageRateNote;
  }
  /**
   * The rate is text; parse it before using it in a fee calculation.
   */
  public String getPoundageRate() {
    return poundageRate;
  }

  public void setPoundageRate(String poundageRate) {
    this.poundageRate = poundageRate;
  }

  /**
   * Returns the zhifa_goods_note text, or null when absent.
   */
  public String getZhiFaGoodNote() {
    return zhiFaGoodNote;
  }

  public void setZhiFaGoodNote(String zhiFaGoodNote) {
    this.zhiFaGoodNote = zhiFaGoodNote;
  }



}
