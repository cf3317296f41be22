// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), which no registry serves:
// the result of a finished request; accessUrl is where the object can be fetched.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String accessUrl;
}
