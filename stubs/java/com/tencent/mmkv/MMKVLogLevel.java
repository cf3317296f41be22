// Stand-in for MMKV (com.tencent:mmkv), whose Android native library cannot load on the JVM: the log levels the
// app sets at start-up.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelError
}
