// Stand-in for the Umeng common SDK (com.umeng.umsdk:common), whose served classes carry no stack map frames and
// fail the JVM's bytecode verifier: the link to the SDK's help page for a log topic. The SDK is absent here, so
// there is no page to link: the topic itself stands in the log line.
package com.umeng.commonsdk.debug;

public class UMLogUtils {

    public static String makeUrl(String topic) {
        return topic;
    }
}
