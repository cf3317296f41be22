// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml / com.tencent.qcloud), which no registry serves:
// what hands out the credentials an upload is signed with.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public interface QCloudCredentialProvider {
    QCloudLifecycleCredentials getCredentials() throws QCloudClientException;
}
