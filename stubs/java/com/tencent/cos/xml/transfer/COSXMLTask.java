// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), which no registry serves:
// a transfer that can be paused, resumed and cancelled. Its listeners are called on the main thread,
// after the caller's current work there (so listeners set just after the task starts hear everything).
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/**
 * Subclasses drive a transfer through start and stop, and report through setState, progress,
 * succeed and fail; the state changes at once on the calling thread, while each posted callback
 * reads its listener field only when it runs, so it reaches the listener set last, and none if
 * that is null.
 */
public abstract class COSXMLTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private volatile TransferState state = TransferState.WAITING;
    private volatile TransferStateListener stateListener;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;

    public TransferState getTaskState() {
        return state;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        this.stateListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
    }

    public void pause() {
        if (state == TransferState.IN_PROGRESS || state == TransferState.WAITING) {
            setState(TransferState.PAUSED);
            stop();
        }
    }

    public void resume() {
        if (state == TransferState.PAUSED) {
            start();
        }
    }

    public void cancel() {
        if (state != TransferState.COMPLETED && state != TransferState.CANCELED) {
            setState(TransferState.CANCELED);
            stop();
        }
    }

    abstract void start();

    abstract void stop();

    void setState(TransferState newState) {
        state = newState;
        MAIN.post(() -> {
            TransferStateListener listener = stateListener;
            if (listener != null) {
                listener.onStateChanged(newState);
            }
        });
    }

    void progress(long complete, long target) {
        MAIN.post(() -> {
            CosXmlProgressListener listener = progressListener;
            if (listener != null) {
                listener.onProgress(complete, target);
            }
        });
    }

    void succeed(CosXmlRequest request, CosXmlResult result) {
        setState(TransferState.COMPLETED);
        MAIN.post(() -> {
            CosXmlResultListener listener = resultListener;
            if (listener != null) {
                listener.onSuccess(request, result);
            }
        });
    }

    /** A paused or cancelled task keeps its state; any other failure makes it FAILED. */
    void fail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        if (state != TransferState.PAUSED && state != TransferState.CANCELED) {
            setState(TransferState.FAILED);
        }
        MAIN.post(() -> {
            CosXmlResultListener listener = resultListener;
            if (listener != null) {
                listener.onFail(request, clientException, serviceException);
            }
        });
    }
}
