// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), which no registry serves:
// an upload failed on the client side (file, network, credentials, paused or cancelled).
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlClientException extends QCloudClientException {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
