// Stand-in for the Tencent COS Android SDK's usage reporting to Tencent CLS (com.tencent.qcloud.track.service),
// which no registry serves; the app's dispatcher runs its report step. There is no reporting service here: it does nothing.
package com.tencent.qcloud.track.service;

import java.util.Map;

public class ClsTrackService {
    public static void a(ClsTrackService service, String eventCode, Map<String, String> params) {
    }
}
