// Stand-in for MMKV (com.tencent:mmkv), whose Android native library cannot load on the JVM: a key-value store per
// id that keeps strings, booleans and ints in memory and writes them through to a file under the app's files dir
// (files/mmkv/<id>), so values survive a restart.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Unlike MMKV, which memory-maps its files in native code and keeps values as raw bytes, this stub
 * holds a Properties map with each value tagged s:, b: or i:, and rewrites the whole file through
 * a .tmp copy and an atomic move on every write. The LibLoader and the log level it is given are
 * never used. It keeps only strings, booleans and ints, with none of the long, float, double,
 * byte-array or string-set values MMKV also stores. importFromSharedPreferences likewise skips
 * every other preference type, where MMKV would import those too.
 */
public class MMKV {

    /** Loads the store's native library in the real SDK; this stand-in has none to load. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> instances = new HashMap<>();
    private static File rootDir;
    private static MMKVLogLevel logLevel = MMKVLogLevel.LevelDebug;

    private final File file;
    // Each value is stored with a type mark: s: string, b: boolean, i: int.
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                values.clear();
            }
        }
    }

    public static String initialize(Context context, LibLoader loader) {
        synchronized (instances) {
            File dir = new File(context.getFilesDir(), "mmkv");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IllegalStateException("Cannot create " + dir);
            }
            if (!dir.equals(rootDir)) {
                instances.clear();
            }
            rootDir = dir;
            return dir.getAbsolutePath();
        }
    }

    public static void setLogLevel(MMKVLogLevel level) {
        logLevel = level;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("MMKV.initialize() must be called first");
            }
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, mmapID));
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    // ---- writes

    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            return removeAndSave(key);
        }
        return put(key, "s:" + value);
    }

    public synchronized boolean encode(String key, boolean value) {
        return put(key, "b:" + value);
    }

    public synchronized boolean encode(String key, int value) {
        return put(key, "i:" + value);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public synchronized void removeValueForKey(String key) {
        removeAndSave(key);
    }

    public MMKV remove(String key) {
        removeValueForKey(key);
        return this;
    }

    /** Copies the string, boolean and int entries of prefs; returns how many were copied. */
    public synchronized int importFromSharedPreferences(SharedPreferences prefs) {
        int count = 0;
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Object value = entry.getValue();
            String stored;
            if (value instanceof String) {
                stored = "s:" + value;
            } else if (value instanceof Boolean) {
                stored = "b:" + value;
            } else if (value instanceof Integer) {
                stored = "i:" + value;
            } else {
                continue;
            }
            values.setProperty(entry.getKey(), stored);
            count++;
        }
        if (count > 0) {
            save();
        }
        return count;
    }

    // ---- reads

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        String stored = read(key, 's');
        return stored == null ? defaultValue : stored;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String stored = read(key, 'b');
        return stored == null ? defaultValue : Boolean.parseBoolean(stored);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        String stored = read(key, 'i');
        return stored == null ? defaultValue : Integer.parseInt(stored);
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    // ---- storage

    private String read(String key, char type) {
        String stored = values.getProperty(key);
        if (stored == null || stored.length() < 2 || stored.charAt(0) != type) {
            return null;
        }
        return stored.substring(2);
    }

    private boolean put(String key, String stored) {
        values.setProperty(key, stored);
        return save();
    }

    private boolean removeAndSave(String key) {
        if (values.remove(key) == null) {
            return true;
        }
        return save();
    }

    private boolean save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return false;
        }
        try {
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
