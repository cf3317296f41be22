// Stand-in for the Umeng analytics SDK (com.umeng.umsdk:common), whose served classes carry no stack map frames and
// fail the JVM's bytecode verifier: the page, session, event and sign-in reports the app makes. With no analytics
// service to report to, they are not sent anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }
}
