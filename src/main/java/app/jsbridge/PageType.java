/*
 * Lists the page type strings a web page may request; openNativePage matches them against incoming
 * text with TextUtils.equals.
 */
package app.jsbridge;

/**
 * Description : h5页面调原生页面type的枚举值;
 */
public enum PageType {
    GOODS("goods"),/*商品Id*/
    STORE("store"),/*店铺Id*/
    VOUCHER_LIST("voucher_list"), /*优惠券列表*/
    VIP_PLUS("plus"), /*vipPlus*/
    USER_CENTER("ucenter"), /*用户中心*/
    SEARCH_GOODS("search_goods"), /*搜索商品*/
    SEARCH_GOODS_IMG("search_goods_img"),
    NINE_ONE_BUY("91buy"),
    NINE_ONE_BUY_INFO("91buy_info"),
    JUMP_URL("jump_url"), /*跳转地址*/
    DEFAULT(""); /*页面type为空*/
    private String type;

    PageType(String type) {
        this.type = type;
    }

    /**
     * Matching is case-sensitive, so "Goods" selects no page.
     */
    public final String getType() {
        return type;
    }

}
