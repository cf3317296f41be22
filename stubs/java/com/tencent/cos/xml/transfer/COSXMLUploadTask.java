// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), which no registry serves:
// an upload of one local file. On a worker thread it gets the credentials, then PUTs the file's bytes
// to the object's URL (see CosXmlService), reporting progress as the bytes go out; the result names the
// URL the object is served back from and the ETag the server answered.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Unlike the COS SDK, which sends requests signed with the credentials' secret key to the bucket's
 * own COS endpoint and splits large files into multipart uploads, this stub sends a single PUT of
 * the whole file. The PUT carries only the session token as a header and goes to the URL that
 * CosXmlService builds. A resume after a pause starts that PUT over from the first byte instead of
 * continuing from the parts already sent.
 */
public class COSXMLUploadTask extends COSXMLTask {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "cos-upload");
        thread.setDaemon(true);
        return thread;
    });

    private final CosXmlService service;
    private final String srcPath;
    private final CosXmlRequest request;
    private final String objectUrl;
    private volatile Call call;
    private volatile int run;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.srcPath = srcPath;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.objectUrl = service.getObjectUrl(bucket, cosPath);
    }

    @Override
    void start() {
        int thisRun = ++run;
        setState(TransferState.IN_PROGRESS);
        WORKERS.execute(() -> upload(thisRun));
    }

    @Override
    void stop() {
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    private void upload(int thisRun) {
        try {
            File file = new File(srcPath);
            if (!file.isFile()) {
                throw new FileNotFoundException(srcPath);
            }
            QCloudLifecycleCredentials credentials = service.getCredentialProvider().getCredentials();
            if (getTaskState() != TransferState.IN_PROGRESS) {
                throw new IOException("upload " + getTaskState());
            }
            Request.Builder put = new Request.Builder().url(objectUrl).put(new FileBody(file));
            if (credentials.getToken() != null) {
                put.header("x-cos-security-token", credentials.getToken());
            }
            call = service.getClient().newCall(put.build());
            try (Response response = call.execute()) {
                if (thisRun != run) {
                    return;
                }
                if (!response.isSuccessful()) {
                    fail(request, null, new CosXmlServiceException(response.code(), response.message()));
                    return;
                }
                COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
                result.httpCode = response.code();
                result.accessUrl = objectUrl;
                result.eTag = response.header("ETag");
                succeed(request, result);
            }
        } catch (IOException | QCloudClientException e) {
            if (thisRun == run) {
                fail(request, new CosXmlClientException(e.getMessage(), e), null);
            }
        }
    }

    /** The file's bytes, read in chunks; each chunk sent is reported as progress. */
    private final class FileBody extends RequestBody {
        private final File file;

        FileBody(File file) {
            this.file = file;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long sent = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, n);
                    sent += n;
                    progress(sent, total);
                }
            }
        }
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag;

        public String printResult() {
            return httpCode + "\n" + accessUrl + "\n" + eTag;
        }
    }
}
