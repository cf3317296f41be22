/*
 * Describes a store's follow state: a store id, a follow value kept as a string, an origin from
 * the nested two-value enum, and an optional list position. The three-argument constructor leaves
 * position at -1, and the no-argument one also leaves storeId and isFollow empty and fromType
 * null. Every field has a setter, so any of them can change after construction.
 */
package com.eldetra.app.jf.event;

import java.io.Serializable;

/**
 * 用于更新店铺是否自己关注的
 */
public class JYStoreUpdateFollowEvent implements Serializable {
    /**
     * Stays -1 unless a position is passed or set, which sets it apart from any real index of 0 or
     * above.
     */
    private       int       position     = -1;
    private       String    storeId      = "";
    private       String    isFollow     = "";
    private       FROM_TYPE fromType;


    public JYStoreUpdateFollowEvent() {
    }

    public JYStoreUpdateFollowEvent(FROM_TYPE fromType, String storeId, String isFollow) {
        this.fromType = fromType;
        this.storeId = storeId;
        this.isFollow = isFollow;
    }

    public JYStoreUpdateFollowEvent(FROM_TYPE fromType, String storeId, String isFollow, int position) {
        this.fromType = fromType;
        this.storeId = storeId;
        this.isFollow = isFollow;
        this.position = position;
    }

    public FROM_TYPE getFromType() {
        return fromType;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public int getPosition() {
        return position;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setFromType(FROM_TYPE fromType) {
        this.fromType = fromType;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public enum FROM_TYPE {
        STROE_DETAIL,
        TAN_DIAN
    }
}
