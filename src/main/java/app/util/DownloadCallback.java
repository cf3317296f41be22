/*
 * Receives download events: optional progress, then a File on success or a Throwable on failure.
 */
package app.util;

import java.io.File;

public abstract class DownloadCallback {
    public void onProgress(int progress, long current, long total) {
    }
    public abstract void onSuccess(File file);

    public abstract void onFailed(Throwable e);
}
