// Stand-in for the Umeng common SDK (com.umeng.umsdk:common), whose served classes carry no stack map frames and
// fail the JVM's bytecode verifier: the link to the SDK's help page for a log topic, as the served class builds it.
package com.umeng.commonsdk.debug;

public class UMLogUtils {

    public static String makeUrl(String topic) {
        return "https://developer.umeng.com/docs/66632/detail/" + topic + "?um_channel=sdk";
    }
}
