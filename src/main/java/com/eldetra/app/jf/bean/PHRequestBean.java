package com.eldetra.app.jf.bean;

/**
 * A fresh request asks for page 1 with 20 rows and an empty, non-null status.
 */
public class PHRequestBean {
    public String goods_id;// 商品ID
    public String goods_name;// 商品名
    public String platform;// 平台
    public String start_time;// 开始时间
    public String end_time;// 结束时间
    public int limit = 20;// 条数，默认20
    public int page = 1;// 页码，从1开始
    public String status = "";// 状态，默认为空
}
