/*
 * Accepts filenames by filterType. Type 0 keeps names ending exactly in ".log.txt"; any other type
 * keeps non-empty names not ending in ".lock", ignoring case.
 */
package app.log;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

public final class LogFileFilter implements FilenameFilter {
    public final int filterType;

    public LogFileFilter(final int filterType) {
        this.filterType = filterType;
    }

    @Override
    public final boolean accept(File file, String name) {
        switch (filterType) {
            case 0:
                return name.endsWith(".log.txt");
            case 1:
                return !TextUtils.isEmpty(name) && !name.toLowerCase().endsWith(".lock");
            default:
                return !TextUtils.isEmpty(name) && !name.toLowerCase().endsWith(".lock");
        }
    }
}
