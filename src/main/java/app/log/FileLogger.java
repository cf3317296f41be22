/*
 * Buffers formatted log lines in a shared queue guarded by its own lock, and leaves the disk
 * writing to flush tasks. Each call first resolves a log directory through the shared writer, then
 * appends under the queue lock. The first line into an empty queue schedules a delayed flush on
 * the main thread, and reaching the threshold starts one at once on the IO executor. Nothing is
 * logged until the writer field is set, and lines are stored Base64-encoded when an encoder is
 * present.
 */
package app.log;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.concurrent.TaskExecutors;
import app.crypto.Base64Encoder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FileLogger {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 待写入的日志, 访问时需对其加锁
     */
    public static final ArrayList<String> pendingLogs = new ArrayList<>();

    /**
     * Queue size at which log() starts an immediate flush instead of waiting for the delayed one.
     */
    public static int flushThreshold;

    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Delay in milliseconds passed to postDelayed for the flush scheduled when the queue was
     * empty.
     */
    public static long flushDelay;

    public static LogFileWriter writer;

    public static int processId;
    public static Base64Encoder encoder;

    public static void error(final String tag, final String message) {
        log("E", tag, message);
    }

    public static void log(final String level, String tag, String message) {
        LogFileWriter logFileWriter = writer;
        if (logFileWriter == null) return;

        String logDir = null;
        // A cached directory wins. Otherwise one named after the prefix is created under the
        // external Logs folder and cached on the writer, so the storage check repeats only until
        // it first succeeds.
        if (!TextUtils.isEmpty(logFileWriter.logDir)) {
            logDir = logFileWriter.logDir;
        } else if (Objects.equals(Environment.getExternalStorageState(), "mounted")) {
            File externalFilesDir = logFileWriter.context.getExternalFilesDir("Logs");
            if (externalFilesDir != null) {
                String path = externalFilesDir.getPath();
                if (!TextUtils.isEmpty(path)) {
                    File dir = new File(path, logFileWriter.fileNamePrefix);
                    if (dir.exists() || dir.mkdirs()) {
                        logDir = logFileWriter.logDir = dir.getPath();
                    }
                }
            }
        }
        // Without a usable directory the line is dropped rather than queued.
        if (logDir == null) return;

        synchronized (pendingLogs) {
            if (pendingLogs.isEmpty()) // 队列空时延迟flush
            {
                // Only a line entering an empty queue posts the delayed flush, so later lines
                // share that pending post.
                handler.postDelayed(new LogFlushTask(1), flushDelay);
            }

            try {
                // Keeps the queue at no more than 500 lines by discarding the oldest before each
                // add.
                if (pendingLogs.size() >= 500) pendingLogs.remove(0);
                pendingLogs.add(formatLine(level, tag, message));
            } catch (Exception e) {
                e.getMessage();
            }

            // 达到阈值时立即flush
            if (FileLogger.pendingLogs.size() >= flushThreshold) {
                LogFileWriter logWriter = writer;
                if (logWriter != null) {
                    // A false open flag means a flush currently holds the writer, so no second
                    // flush starts here. These lines wait for the next trigger.
                    if (logWriter.open.get()) {
                        TaskExecutors.IO_EXECUTOR.execute(new LogFlushTask(0));
                    }
                }
            }
        }
    }

    public static String formatLine(String level, String tag, String message) {
        String s = new SimpleDateFormat("MM-dd HH:mm:ss.SSS").format(new Date()) + " " + processId + " " + Thread.currentThread().getId() + " " + level;
        String line = s + " " + tag + " " + message;
        // With an encoder set, the line is stored Base64-encoded using encoder.alphabet as the alphabet.
        if (encoder == null) return line;
        byte[] buf = line.getBytes();
        if (buf == null || buf.length == 0) return null;

        // Output is four characters per three input bytes, rounded up. A 4-byte line needs
        // (4+2)/3*4 = 8 characters: one full group, plus a one-byte tail padded with two equals
        // signs.
        StringBuilder out = new StringBuilder((buf.length + 2) / 3 * 4);

        for (int i = 0, e = buf.length; i < e; ) {
            int b0 = buf[i++] & 0xff;

            if (i == e) {
                out.append(encoder.alphabet[b0 >>> 2]);
                out.append(encoder.alphabet[(b0 & Base64Encoder.LOW_TWO_BITS) << 4]);
                out.append("==");
                break;
            }
            int b1 = buf[i++] & 0xff;
            if (i == e) {
                out.append(encoder.alphabet[b0 >>> 2]);
                out.append(encoder.alphabet[(b0 & Base64Encoder.LOW_TWO_BITS) << 4 | (b1 >>> 4)]);
                out.append(encoder.alphabet[(b1 & Base64Encoder.LOW_FOUR_BITS) << 2]);
                out.append("=");
                break;
            }

            int b2 = buf[i++] & 0xff;

            out.append(encoder.alphabet[b0 >>> 2]);
            out.append(encoder.alphabet[(b0 & Base64Encoder.LOW_TWO_BITS) << 4 | (b1 >>> 4)]);
            out.append(encoder.alphabet[(b1 & Base64Encoder.LOW_FOUR_BITS) << 2 | (b2 >>> 6)]);
            out.append(encoder.alphabet[b2 & Base64Encoder.LOW_SIX_BITS]);
        }

        return out.toString();
    }

    public static void info(final String tag, final String message) {
        log("I", tag, message);
    }

    public static void warn(final String tag, final String message) {
        log("W", tag, message);
    }
}
