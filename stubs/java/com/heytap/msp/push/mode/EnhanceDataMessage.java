// Stand-in for OPPO/Heytap push (com.heytap.msp.push.mode), which no registry serves:
// an enhanced data message.
package com.heytap.msp.push.mode;

public class EnhanceDataMessage extends BaseMode {
    private String messageID;
    private String appPackage;
    private String content;
    private int messageType;

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
