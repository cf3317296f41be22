// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), whose served build fails the JVM's verifier:
// a mini-program card: its user name, page path, build (0 the release) and the web page older WeChat opens.
package com.tencent.mm.opensdk.modelmsg;

public final class WXMiniProgramObject {
    public String webpageUrl;
    public int miniprogramType;
    public String userName;
    public String path;
}
