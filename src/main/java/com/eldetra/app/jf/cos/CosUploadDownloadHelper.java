/*
 * Uploads local files to one fixed COS bucket under generated keys, tracks each upload task by a
 * caller-chosen id, and relays state, progress, success and errors to one optional callback. The
 * constructor builds the service and TransferManager. upload starts a task, stores it in the map
 * and wires three listeners that forward to the callback and drop the map entry on success or on a
 * failure outside PAUSED. pause, resume and cancel act only on tasks found in the map, and release
 * frees the service and empties the map. If construction fails, transferManager stays null, so a
 * later upload throws inside its try and reports through onError.
 */
package com.eldetra.app.jf.cos;

import app.util.DateUtil;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CosUploadDownloadHelper {
    private CosXmlService cosXmlService;
    private TransferManager transferManager;
    /**
     * Keyed by the caller's id. Entries are added by upload, removed by that task's own result
     * listener, or dropped all at once by release.
     */
    private final Map<String, COSXMLUploadTask> cosxmlUploadTaskMap = new HashMap<>();
    /**
     * May be null, so every dispatch checks it first.
     */
    private final CosUploadCallBack mUploadCallBack;

    public interface CosUploadCallBack {
        void onStateChanged(TransferState state);

        void onSuccess(CosXmlRequest request, CosXmlResult ossCOSXMLUploadTaskResult, String cosPath);

        void onError(String errMsg);

        void onProgress(long progress, long max);
    }

    /**
     * Without a callback, errors, progress and results are dropped silently.
     */
    public CosUploadDownloadHelper(Context context) {
        this(context, null);
    }

    public CosUploadDownloadHelper(Context context, CosUploadCallBack callBack) {
        // Assigned before the try, so the catch below can report a construction failure.
        mUploadCallBack = callBack;
        try {
            //获取CosServiceFactory
            // A service of its own (not the cached one other helpers share), as release() releases it.
            cosXmlService = CosServiceFactory.getCosXmlService(context, CosServiceFactory.defaultRegion, true);
            TransferConfig transferConfig =
                    new TransferConfig.Builder().build();

//初始化TransferManager
            transferManager = new TransferManager(cosXmlService, transferConfig);
        } catch (Exception e) {
            e.printStackTrace();
            if (mUploadCallBack != null) {
                mUploadCallBack.onError("创建CosServiceFactory失败");
            }
        }
    }

    public void dispatchUploadState(TransferState state) {
        if (mUploadCallBack != null) {
            mUploadCallBack.onStateChanged(state);
        }
    }

    /**
     * Acts only on a task still in the map whose state is PAUSED; any other state is left as is.
     */
    private void resume(String id) {
        if (cosxmlUploadTaskMap.containsKey(id)) {

            COSXMLTask cosxmlTask = cosxmlUploadTaskMap.get(id);
            if (cosxmlTask != null && cosxmlUploadTaskMap.containsKey(id)) {
                TransferState state = cosxmlTask.getTaskState();
                if (state == TransferState.PAUSED) {
                    cosxmlTask.resume();
                }
            }
        }
    }

    /**
     * An unknown id is ignored. The map entry is not removed here.
     */
    public void cancel(String id) {
        if (cosxmlUploadTaskMap.containsKey(id)) {
            COSXMLTask cosxmlTask = cosxmlUploadTaskMap.get(id);
            if (cosxmlTask != null) {
                cosxmlTask.cancel();
            }
        }
    }

    public void cancelAll() {
        if (cosxmlUploadTaskMap.size() > 0) {
            for (String id : cosxmlUploadTaskMap.keySet()) {
                COSXMLTask cosxmlTask = cosxmlUploadTaskMap.get(id);
                if (cosxmlTask != null) {
                    cosxmlTask.cancel();
                }
            }
        }
    }

    /**
     * Only an IN_PROGRESS task is paused. Its entry stays in the map, so the same id can later
     * reach it again.
     */
    public void pause(String id) {
        if (cosxmlUploadTaskMap.containsKey(id)) {
            COSXMLTask cosxmlTask = cosxmlUploadTaskMap.get(id);
            if (cosxmlTask != null) {
                TransferState state = cosxmlTask.getTaskState();
                if (state == TransferState.IN_PROGRESS) {
                    cosxmlTask.pause();
                }
            }
        }
    }

    /**
     * Releases the service and forgets the tasks without cancelling them. Exceptions are printed
     * and swallowed.
     */
    public void release() {
        try {
            if (cosXmlService != null) {
                cosXmlService.release();
            }
            cosxmlUploadTaskMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty localPath is reported through onError and starts nothing. Reusing an id
     * replaces the earlier task in the map. Returns the key the file is uploaded under (the
     * cosPath its onSuccess reports), or null when nothing started.
     */
    public String upload(String localPath, String id) {
        if (TextUtils.isEmpty(localPath)) {
            if (mUploadCallBack != null) {
                mUploadCallBack.onError("请先选择文件或者图片!");
            }
            return null;
        }
        try {
            // File.separator is "/" on Android, so keys look like 91app/<eight-digit yyyyMMdd
            // date>/<random UUID>.png. The .png suffix is added whatever the local file is.
            final String cosPath = "91app" + File.separator + DateUtil.formatTimestamp(System.currentTimeMillis(), "yyyyMMdd") + File.separator + UUID.randomUUID().toString() + ".png";

            String bucket = CosServiceFactory.COS_BUCKET_NAME;
            COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, localPath, null);
            cosxmlUploadTaskMap.put(id, cosxmlUploadTask);
            //设置任务状态回调, 可以查看任务过程
            cosxmlUploadTask.setTransferStateListener(state -> dispatchUploadState(state));
            cosxmlUploadTask.setCosXmlProgressListener((complete, target) -> {
                if (mUploadCallBack != null) {
                    mUploadCallBack.onProgress(complete, target);
                }
            });
            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {

                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    if (mUploadCallBack != null) {
                        mUploadCallBack.onSuccess(request, result, cosPath);
                    }
                    // Identity check: if a later upload reused this id, the newer task's entry is
                    // kept when this older one finishes.
                    if (cosxmlUploadTaskMap.get(id) == cosxmlUploadTask) {
                        cosxmlUploadTaskMap.remove(id);
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {

                    // A failure seen while the task is PAUSED keeps the entry, so the task can
                    // still be found by id. onError is reported either way.
                    if (cosxmlUploadTaskMap.get(id) == cosxmlUploadTask
                            && cosxmlUploadTask.getTaskState() != TransferState.PAUSED) {
                        cosxmlUploadTaskMap.remove(id);
                    }
                    if (mUploadCallBack != null) {
                        mUploadCallBack.onError("上传文件失败!");
                    }
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        serviceException.printStackTrace();
                    }
                }
            });
            // Returned as soon as the task starts, before the upload finishes; the same key is
            // later passed to onSuccess.
            return cosPath;
        } catch (Exception e) {
            e.printStackTrace();
            if (mUploadCallBack != null) {
                mUploadCallBack.onError("无法上传文件! 请稍后重试!");
            }
        }
        return null;
    }

    /**
     * Uploads each picked media file (a LocalMedia, or a path), its index in the list as the task
     * id; every file reports to the callback on its own. Returns their keys (see upload), in the
     * list's order.
     */
    public java.util.List<String> upLoadMultipleFiles(java.util.List<?> mediaList) {
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (int i = 0; i < mediaList.size(); i++) {
            Object item = mediaList.get(i);
            // Any other element goes through String.valueOf, so a null element becomes the text
            // "null" and passes upload's empty check.
            String path = item instanceof com.luck.picture.lib.entity.LocalMedia
                    ? ((com.luck.picture.lib.entity.LocalMedia) item).getAvailablePath()
                    : String.valueOf(item);
            // Ids are "0", "1", and so on. A second call reuses them and replaces earlier tasks in
            // the map. A file that fails to start adds null at its position.
            keys.add(upload(path, String.valueOf(i)));
        }
        return keys;
    }
}
