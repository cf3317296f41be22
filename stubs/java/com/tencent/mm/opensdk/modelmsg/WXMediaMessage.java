// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), whose served build fails the JVM's verifier:
// a shared message: its object (a mini-program card), title, description and thumbnail bytes.
package com.tencent.mm.opensdk.modelmsg;

public final class WXMediaMessage {
    public final WXMiniProgramObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXMiniProgramObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
