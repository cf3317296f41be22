// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml / com.tencent.qcloud), which no registry serves:
// credentials that hold until a given time.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getToken();

    boolean isValid();
}
