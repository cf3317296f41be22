// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), which no registry serves:
// the storage server refused an upload (its HTTP status and message).
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(int statusCode, String message) {
        super(statusCode + " " + message);
    }
}
