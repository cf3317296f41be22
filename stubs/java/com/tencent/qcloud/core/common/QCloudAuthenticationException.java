// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml / com.tencent.qcloud), which no registry serves:
// the credentials could not be had.
package com.tencent.qcloud.core.common;

public class QCloudAuthenticationException extends QCloudClientException {
    public QCloudAuthenticationException(String message) {
        super(message);
    }
}
