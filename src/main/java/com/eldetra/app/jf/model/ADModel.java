/*
 * Plain data holder for one entry of content received as JSON, read and written only through
 * getters and setters with no checks. Its fields fall into separate groups for different kinds of
 * entry, so on any one instance most fields stay null. Annotated fields carry the same key for
 * both Gson and fastjson, so both parsers bind the same JSON name. Unannotated fields bind under
 * their own field names. Several list fields hold ADModel again, so one parsed entry can be a tree
 * of nested entries.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.bean.JYShopIndexBean;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ADModel implements Serializable {
  /**
   * An int rather than a String, so it reads 0 until set; it has no JSON annotation and is
   * normally set in code.
   */
  private int      defaultImageRes;
  private String   img_cover;

  private String logo;   //品牌的logo
  private String store_name;  //品牌的名称
  private String store_logo;  //店铺的logo
  private String store_img;  //店铺的照片
  /**
   * Gson binds this field under the key "isSelected"; the accessors drop the "is" prefix
   * (isSelected, setSelected).
   */
  private boolean isSelected;  //是否选中
  /**
   * Two separate lists of the same element type under the keys goods_list and goods_lists; filling
   * one never fills the other.
   */
  private List<JYShopIndexBean.HotGoodsBean> goods_list; //品牌TAB的精选数据
  private List<JYShopIndexBean.HotGoodsBean> goods_lists; //品牌TAB的精选数据

  public String getStore_img() {
    return store_img;
  }

  public void setStore_img(String store_img) {
    this.store_img = store_img;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  /**
   * The store_id field is declared further down under the store group, and a Java field may be
   * used before its declaration.
   */
  public String getStore_id() {
    return store_id;
  }

  public void setStore_id(String store_id) {
    this.store_id = store_id;
  }

  public String getStore_logo() {
    return store_logo;
  }

  public void setStore_logo(String store_logo) {
    this.store_logo = store_logo;
  }

  public String getStore_name() {
    return store_name;
  }

  public void setStore_name(String store_name) {
    this.store_name = store_name;
  }



  public List<JYShopIndexBean.HotGoodsBean> getGoods_list() {
    return goods_list;
  }

  public void setGoods_list(List<JYShopIndexBean.HotGoodsBean> goods_list) {
    this.goods_list = goods_list;
  }

  public List<JYShopIndexBean.HotGoodsBean> getGoods_lists() {
    return goods_lists;
  }

  public void setGoods_lists(List<JYShopIndexBean.HotGoodsBean> goods_lists) {
    this.goods_lists = goods_lists;
  }

  public String getLogo() {
    return logo;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  //单店铺
  @SerializedName("store_info")
  @JSONField(name = "store_info")
  private     StoreModel storeInfo;


  /**
   * Nested ADModel entries, so a store banner entry carries its own full set of fields and may
   * nest further.
   */
  @SerializedName("store_banner")
  @JSONField(name = "store_banner")
  private     List<ADModel> storeBanner; //首页轮播广告 品牌店铺

  @SerializedName("level_img")
  @JSONField(name = "level_img")
  private     String        storeLevelImg; // 店铺会员等级

  /**
   * Stored as text, so compare ids with equals rather than parsing them, and expect null when the
   * key is absent.
   */
  @SerializedName("id")
  @JSONField(name = "id")
  private String            id;

  /**
   * A second nested list of ADModel, separate from storeBanner and lists; each binds only its own
   * key.
   */
  @SerializedName("url_arr")
  @JSONField(name = "url_arr")
  private List<ADModel>     bannerAdvUrlList;

  @SerializedName("goods_ids")
  @JSONField(name = "goods_ids")
  private String            goodsIds;

  /**
   * Kept as the raw text flag from the JSON, not a boolean, so callers must compare the string
   * value themselves.
   */
  @SerializedName("is_reshow")
  @JSONField(name = "is_reshow")
  private String            reshow;

  /**
   * Price stays text; parse it before any arithmetic or numeric sort, and be ready for null or
   * non-numeric input.
   */
  @SerializedName("goods_price")
  @JSONField(name = "goods_price")
  private String            price;

  @SerializedName("classname")
  @JSONField(name = "classname")
  private String            className;

  @SerializedName("icon")
  @JSONField(name = "icon")
  private String            icon;

  /**
   * Another text flag; null when the JSON leaves the key out.
   */
  @SerializedName("is_youxuan")
  @JSONField(name = "is_youxuan")
  private String            isYouxuan;

  /**
   * The Java name differs from the key: the JSON key is scan_qrcode while the accessors are
   * getWx_qrcode and setWx_qrcode. Renaming the field keeps the key only while both annotations
   * stay.
   */
  @SerializedName("scan_qrcode")
  @JSONField(name = "scan_qrcode")
  private String            wx_qrcode;


  //优惠券调用
  private       String              ams_id;
  /**
   * No annotations, so both this and ams_id bind only to keys spelled exactly like the field
   * names.
   */
  private       String              hf_id;
  private       String              content;
   //公告调用
  private       String              title;

  //分类调用
  private       String              name;
  private       String              color;

  //头部调用
  private       String              img;
  /**
   * The url, url_id and url_type fields travel together as one link target. Each is plain text and
   * may be null independently of the others.
   */
  private       String              url;
  private       String              url_id;
  private       String              url_type;
  private       String              type;

  //猜你喜欢
  private       String              is_hot;

   public String getImg_cover() {
     return img_cover;
   }

   public void setImg_cover(String img_cover) {
     this.img_cover = img_cover;
   }

   //视频
   private       String              video;
   private       String              video_img;

   //门店
   private       String              store_id;
   /**
    * goods_num is a String, so counts must be parsed before comparison or arithmetic.
    */
   private       String              goods_name;
   private       String              goods_num;

   //秒杀
   private       List<String>        imgs;


   /**
    * Unannotated nested list of ADModel under the key "lists", a third recursive list beside
    * storeBanner and bannerAdvUrlList.
    */
   private       List<ADModel> lists;
   /**
    * Public and also exposed through accessors that add no logic, so a direct write and
    * setPlaceholderImage have the same effect; it defaults to false.
    */
   public boolean placeholderImage;

   /**
    * Explicit no-arg constructor so reflective JSON parsers can create an instance and then fill
    * the fields.
    */
   public ADModel() {
   }

   public boolean isPlaceholderImage() {
      return placeholderImage;
   }

   public void setPlaceholderImage(boolean placeholderImage) {
      this.placeholderImage = placeholderImage;
   }

   /**
    * Returns 0 when no value was ever set, so callers cannot tell an unset value from a stored 0.
    */
   public int getDefaultImageRes() {
      return defaultImageRes;
   }

   public void setDefaultImageRes(int defaultImageRes) {
      this.defaultImageRes = defaultImageRes;
   }




   public String getAms_id() {
      return ams_id;
   }

   public void setAms_id(String ams_id) {
      this.ams_id = ams_id;
   }

   public String getHf_id() {
      return hf_id;
   }

   public void setHf_id(String hf_id) {
      this.hf_id = hf_id;
   }

   public List<ADModel> getBannerAdvUrlList() {
      return bannerAdvUrlList;
   }

   public void setBannerAdvUrlList(List<ADModel> bannerAdvUrlList) {
      this.bannerAdvUrlList = bannerAdvUrlList;
   }

   public String getGoodsIds() {
      return goodsIds;
   }

   public void setGoodsIds(String goodsIds) {
      this.goodsIds = goodsIds;
   }

   public String getClassName() {
      return className;
   }

   public void setClassName(String className) {
      this.className = className;
   }

   public String getIcon() {
      return icon;
   }

   public void setIcon(String icon) {
      this.icon = icon;
   }

   public String getIsYouxuan() {
      return isYouxuan;
   }

   public void setIsYouxuan(String isYouxuan) {
      this.isYouxuan = isYouxuan;
   }

   public String getColor() {
      return color;
   }

   public void setColor(String color) {
      this.color = color;
   }

   public String getVideo_img() {
      return video_img;
   }

   public void setVideo_img(String video_img) {
      this.video_img = video_img;
   }

   public String getVideo() {
      return video;
   }

   public void setVideo(String video) {
      this.video = video;
   }

   public String getPrice() {
      return price;
   }

   public void setPrice(String price) {
      this.price = price;
   }

   public List<String> getImgs() {
      return imgs;
   }

   public void setImgs(List<String> imgs) {
      this.imgs = imgs;
   }

   public String getTitle() {
      return title;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   /**
    * Returns the is_reshow text as received, or null when absent.
    */
   public String getReshow() {
      return reshow;
   }

   public void setReshow(String reshow) {
      this.reshow = reshow;
   }

   public String getImg() {
      return img;
   }

   public void setImg(String img) {
      this.img = img;
   }

   public String getUrl_type() {
      return url_type;
   }

   public void setUrl_type(String url_type) {
      this.url_type = url_type;
   }

   public String getUrl() {
      return url;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public String getUrl_id() {
      return url_id;
   }

   public void setUrl_id(String url_id) {
      this.url_id = url_id;
   }

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }



   public String getIs_hot() {
      return is_hot;
   }

   public void setIs_hot(String is_hot) {
      this.is_hot = is_hot;
   }


   public String getGoods_name() {
      return goods_name;
   }

   public void setGoods_name(String goods_name) {
      this.goods_name = goods_name;
   }

   public String getGoods_num() {
      return goods_num;
   }

   public void setGoods_num(String goods_num) {
      this.goods_num = goods_num;
   }

   public List<ADModel> getLists() {
      return lists;
   }

   public void setLists(List<ADModel> lists) {
      this.lists = lists;
   }


   public String getContent() {
      return content;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }


   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getWx_qrcode() {
      return wx_qrcode;
   }

   public void setWx_qrcode(String wx_qrcode) {
      this.wx_qrcode = wx_qrcode;
   }

  /**
   * Returns the stored list itself, so changes made through it show in this model.
   */
  public List<ADModel> getStoreBanner() {
    return storeBanner;
  }

  public void setStoreBanner(List<ADModel> storeBanner) {
    this.storeBanner = storeBanner;
  }

  public String getStoreLevelImg() {
    return storeLevelImg;
  }

  public void setStoreLevelImg(String storeLevelImg) {
    this.storeLevelImg = storeLevelImg;
  }

  /**
   * Returns null when the JSON had no store_info object.
   */
  public StoreModel getStoreInfo() {
    return storeInfo;
  }

  public void setStoreInfo(StoreModel storeInfo) {
    this.storeInfo = storeInfo;
  }

}
