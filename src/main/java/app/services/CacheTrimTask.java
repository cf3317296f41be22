/*
 * Runs one of three jobs on a caller's thread, selected by kind. Kind 0 returns an identifier from
 * a shared AppInstallUtils record, creating that record lazily. Kind 1 refreshes a file's
 * modification time, then deletes sibling files in sorted order while the limiter rejects the
 * directory's file count and byte total. Any other kind returns the result of n0_2.a as a string.
 */
package app.services;

import android.content.Context;
import android.text.TextUtils;

import app.animatable.BaseAnimatableValue;

import app.permission.ErrorReporter;

import com.xiaomi.push.service.n0_2;

import device.AppInstallUtils;
import device.UtdidRecord;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import app.session.PaymentSession;

import comparators.FileComparator;


public final class CacheTrimTask implements Callable {
    public final int kind;
    /**
     * For kind 0 and the default kind this holds a Context; for kind 1 it holds the File to touch.
     * call casts it according to kind.
     */
    public final Object context;
    /**
     * Holds the PaymentSession used for kind 0 error reports, the limiter for kind 1, or the
     * String argument for the default kind.
     */
    public final Object param;

    public CacheTrimTask(BaseAnimatableValue param, File context) {
        this.kind = 1;
        this.param = param;
        this.context = context;
    }

    public CacheTrimTask(int kind, Context context, Object param) {
        this.kind = kind;
        this.context = context;
        this.param = param;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                String utdId;
                try {
                    Context ctx = (Context) this.context;
                    UtdidRecord info;
                    // The lazy creation runs under the class lock, so concurrent calls create the
                    // shared record at most once. A null Context leaves the instance unset.
                    synchronized (AppInstallUtils.class) {
                        info = AppInstallUtils.instance;
                        if (info == null) {
                            if (ctx != null) {
                                info = AppInstallUtils.create(ctx);
                                AppInstallUtils.instance = info;
                            } else {
                                info = null;
                            }
                        }
                    }
                    // A missing record or an empty utdid falls back to the fixed placeholder
                    // string; only a thrown error yields the empty string.
                    utdId = info != null && !TextUtils.isEmpty(info.utdid) ? info.utdid : "ffffffffffffffffffffffff";
                } catch (Throwable th) {
                    PaymentSession session = (PaymentSession) this.param;
                    ErrorReporter.record(session, "third", "GetUtdidEx", th.getClass().getName());
                    utdId = "";
                }
                return utdId;
            case 1:
                BaseAnimatableValue limiter = (BaseAnimatableValue) this.param;
                File file = (File) this.context;
                if (file.exists()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // setLastModified can fail, and in that case the time is refreshed by writing
                    // to the file instead.
                    if (!file.setLastModified(currentTimeMillis)) {
                        long length = file.length();
                        if (length == 0) {
                            // An empty file has no byte to rewrite, so it is deleted and
                            // recreated; if either step fails, an IOException is thrown.
                            if (!file.delete() || !file.createNewFile()) {
                                throw new IOException("Error recreate zero-size file " + file);
                            }
                        } else {
                            // rewrite the last byte so the modification time is refreshed
                            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");
                            // For a 10-byte file, the byte at index 9 is read and written back in
                            // place, which leaves the content unchanged. The "rwd" mode writes
                            // content updates synchronously.
                            long lastIndex = length - 1;
                            randomAccessFile.seek(lastIndex);
                            byte readByte = randomAccessFile.readByte();
                            randomAccessFile.seek(lastIndex);
                            randomAccessFile.write(readByte);
                            randomAccessFile.close();
                        }
                        if (file.lastModified() < currentTimeMillis) {
                            String str = new Date(file.lastModified()).toString() + "\n" + file.getAbsolutePath();
                            if (str == null || !TextUtils.isEmpty(str)) {
                            }
                        }
                    }
                }
                // Trimming covers every entry in the parent directory, including the file that was
                // just touched.
                File parentFile = file.getParentFile();
                List linkedList = new LinkedList();
                File[] listFiles = parentFile.listFiles();
                if (listFiles != null) {
                    // listFiles returns null when the directory cannot be listed, and then the
                    // empty list trims nothing. FileComparator(6) fixes the order in which files
                    // are considered for deletion.
                    linkedList = Arrays.asList(listFiles);
                    Collections.sort(linkedList, new FileComparator(6));
                }
                long totalSize = 0;
                Iterator it = linkedList.iterator();
                while (it.hasNext()) {
                    totalSize += ((File) it.next()).length();
                }
                int size = linkedList.size();
                Iterator it2 = linkedList.iterator();
                while (it2.hasNext()) {
                    File file2 = (File) it2.next();
                    // Each file is checked in order and deleted while the limiter rejects the
                    // current count and size. For example, with 5 files totalling 500 bytes,
                    // deleting a 120-byte file leaves 4 files and 380 bytes for the next check. A
                    // failed delete changes neither figure.
                    if (!limiter.accept(size, totalSize)) {
                        long length2 = file2.length();
                        if (file2.delete()) {
                            size--;
                            totalSize -= length2;
                            ErrorReporter.info("Cache file " + file2 + " is deleted because it exceeds cache limit");
                        } else {
                            TextUtils.isEmpty("Error deleting file " + file2 + " for trimming cache");
                        }
                    }
                }
                return null;
            default:
                // The default kind casts context to Context and param to String.
                return String.valueOf(n0_2.a((Context) this.context, (String) this.param));
        }
    }
}
