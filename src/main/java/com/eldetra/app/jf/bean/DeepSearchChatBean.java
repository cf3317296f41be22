/*
 * LiteOrm row for one chat in table deepSearchChat. chatId is the auto-incremented key, and
 * createTime and title are stored as columns.
 */
package com.eldetra.app.jf.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("deepSearchChat")
public class DeepSearchChatBean {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int chatId;
    //创建时间
    @Column("createTime")
    public long createTime;
    //标题
    @Column("title")
    public String title;
}
