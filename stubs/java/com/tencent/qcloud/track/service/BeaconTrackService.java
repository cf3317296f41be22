// Stand-in for the Tencent COS Android SDK's usage reporting to Tencent Beacon (com.tencent.qcloud.track.service),
// which no registry serves; the app's dispatcher runs its report steps. There is no reporting service here: they do nothing.
package com.tencent.qcloud.track.service;

import java.util.Map;

public class BeaconTrackService {
    public static void a(BeaconTrackService service, String eventCode, Map<String, String> params) {
    }

    public static void b(BeaconTrackService service) {
    }
}
