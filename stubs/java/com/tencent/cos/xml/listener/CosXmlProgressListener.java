// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), which no registry serves:
// bytes sent so far out of the total.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
