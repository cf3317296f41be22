// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), which no registry serves:
// the SDK's network quality reporting, which the app's dispatcher starts. There is no reporting service here: it does nothing.
package com.tencent.cos.xml;

public class CosTrackSonarService {
    public static void a(CosTrackSonarService service) {
    }
}
