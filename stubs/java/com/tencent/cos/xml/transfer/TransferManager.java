// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), which no registry serves:
// starts uploads through a CosXmlService.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** Starts uploading the file at localPath as object cosPath of bucket; uploadId (a resumable upload's id) is not used here. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String localPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, localPath);
        task.start();
        return task;
    }
}
