/*
 * Opens files from the app's assets as streams and hands events to an executor. openAssetStream
 * returns null instead of throwing when the asset cannot be opened through a file descriptor;
 * dispatchEvent wraps each event in a HitAreaRunnable and runs it on executor.
 */
package app.io2;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.eldetra.app.jf.pay.dialog.HitAreaRunnable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileOpener {
    public boolean loaded = false;
    public Object executor;
    public Object mHolder;
    public Object mOwner;
    public Object callback;
    public Serializable payload;
    public Serializable metadata;
    public Serializable tag;

    public AssetFileOpener() {
    }

    public AssetFileOpener(int ignored) {
    }

    public void setExecutor(Integer value) {
        this.loaded = true;
        this.executor = value;
    }

    public FileInputStream openAssetStream(AssetManager mgr, String fileName) throws IOException {
        FileInputStream fis = null;
        try {
            // openFd throws FileNotFoundException for assets stored compressed in the package, so
            // such files come back as null; other IOExceptions still propagate.
            AssetFileDescriptor afd = mgr.openFd(fileName);
            fis = afd.createInputStream();
        } catch (FileNotFoundException e) {
            String msg = e.getMessage();
            if (msg != null) {
                msg.contains("compressed");
            }
        }
        return fis;
    }

    public void dispatchEvent(int eventType, Serializable data) {
        // executor must hold an Executor by now, or the cast fails.
        HitAreaRunnable task = new HitAreaRunnable(this, eventType, data);
        ((Executor) executor).execute(task);
    }
}
