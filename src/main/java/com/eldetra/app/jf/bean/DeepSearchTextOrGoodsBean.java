/*
 * LiteOrm row for one message in table deepSearchData, linked to a chat by chatId and holding
 * goods and shop data as strings.
 */
package com.eldetra.app.jf.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("deepSearchData")
public class DeepSearchTextOrGoodsBean {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    //标记属于哪次对话
    @Column("chatId")
    public int chatId;
    //对话文本
    @Column("text")
    public String text;
    @Ignore
    public String topText;
    @Ignore
    public int topType = 0;
    //是否用户发送的数据
    @Column("isSendBySelf")
    public boolean isSendBySelf;
    //商品数据集合
    @Column("goodsJsonStr")
    public String goodsJsonStr;
    @Column("shopInfo")
    public String shopInfo;
    //显示loading动画
    @Ignore
    public boolean showLottile;
}
