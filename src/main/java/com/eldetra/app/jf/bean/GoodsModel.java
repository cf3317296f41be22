/*
 * Maps one goods row of the deepSearchGoods table through LiteOrm annotations, with public fields
 * that callers read and write directly.
 */
package com.eldetra.app.jf.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 深度搜索商品模型
 * */

@Table("deepSearchGoods")
public class GoodsModel {

    /**
     * The ORM assigns this key on insert, so a new object holds 0 here until it is saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int goods_db_id;//序号

    @Column("goods_price")
    public String goods_price;

    @Column("goods_image")
    public String goods_image;

    @Column("goods_name")
    public String goods_name;

    @Column("range")
    public String range;

    @Column("chatId")
    public int chatId;

    @Column("view_value")
    public String view_value;

    @Column("price")
    public String price;

    public String id;
    @Column("goods_id")
    public String goods_id;


}
