/*
 * Opens an append-mode writer on a per-day log file and prunes old daily files. The atomic open
 * flag works as a claim: openWriter takes it by switching true to false, and close always hands it
 * back in its finally block. Each openWriter call must therefore be paired with close, even when
 * it returns false or throws.
 */
package app.log;

import android.content.Context;
import android.text.TextUtils;

import comparators.FileComparator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LogFileWriter {
    public final AtomicBoolean open = new AtomicBoolean(true);
    public final Context context;
    public final long maxFileSize;
    public final String fileNamePrefix;
    public int maxFiles;
    public BufferedWriter writer;
    public String logDir;

    public LogFileWriter(final Context context) {
        this.context = context.getApplicationContext();
        this.maxFiles = 7;
        this.fileNamePrefix = "pushSDK";
        // 5242880 bytes is 5 × 1024 × 1024, the size at which today's file stops being opened for
        // writing.
        this.maxFileSize = 5242880L;
    }

    public final void close() {
        final AtomicBoolean open = this.open;
        try {
            if (this.writer != null) {
                this.writer.flush();
                this.writer.close();
                this.writer = null;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            open.set(true);
        }
    }

    public final boolean openWriter() throws IOException {
        final AtomicBoolean open = this.open;
        if (!open.compareAndSet(true, false)) {
            return false;
        }
        if (TextUtils.isEmpty(this.logDir)) {
            throw new IOException(String.format("create %s failed", this.logDir));
        }
        final File file = new File(this.logDir, String.format("%s%s", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ".log.txt"));
        if (!file.exists()) {
            if (file.createNewFile()) {
                // Pruning runs only when today's file has just been created, and a negative limit
                // is treated as 0.
                if (this.maxFiles < 0) {
                    this.maxFiles = 0;
                }
                final File[] listFiles = new File(this.logDir).listFiles(new LogFileFilter(0));
                if (listFiles != null && listFiles.length > this.maxFiles) {
                    // After sorting with FileComparator(3), the first entries beyond the
                    // maxFiles count are deleted.
                    Arrays.sort(listFiles, new FileComparator(3));
                    // With 9 matching files and maxFiles 7, the loop deletes indices 0 and 1 and
                    // keeps the last 7 in sorted order.
                    for (int i = 0; i < listFiles.length - this.maxFiles; ++i) {
                        listFiles[i].delete();
                    }
                }
            }
        } else if (file.length() >= this.maxFileSize) {
            // A full file makes the call return false with no writer opened, while the claim stays
            // taken until close.
            return false;
        }
        this.writer = new BufferedWriter(new FileWriter(file, true));
        return true;
    }
}
