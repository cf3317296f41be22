/*
 * Pairs a notice type code with an optional list of JYNotificationMessage items. The type is set
 * through one of three constructors or through setNoticeType.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息通知实体类
 */
public class JYNotificationCenter implements Serializable {

    /**
     * Type codes that noticeType is compared against. Neither equals the -1 set by the no-argument
     * constructor, so a fresh object matches no type until setNoticeType is called.
     */
    public static final int KEFU_MESSGAE = 100;
    public static final int NINE_ONE_MESSGAE = 200;

    private int noticeType;
    private List<JYNotificationMessage> nineOneMessageList;

    public JYNotificationCenter() {
        noticeType = -1;
    }

    public List<JYNotificationMessage> getNineOneMessageList() {
        return nineOneMessageList;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNineOneMessageList(List<JYNotificationMessage> nineOneMessageList) {
        this.nineOneMessageList = nineOneMessageList;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public JYNotificationCenter(int noticeType){
        this.noticeType = noticeType;
    }
    /**
     * Keeps the given list reference without copying it. The one-argument constructor leaves the
     * list null.
     */
    public JYNotificationCenter(int noticeType,List<JYNotificationMessage> nineOneMessageList){
        this.noticeType = noticeType;
        this.nineOneMessageList = nineOneMessageList;
    }

}
