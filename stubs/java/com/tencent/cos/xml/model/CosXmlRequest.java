// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), which no registry serves:
// the request an upload result belongs to.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    public final String bucket;
    public final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
