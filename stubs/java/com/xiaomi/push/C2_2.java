// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the keys of the push online settings, with their numbers (a()).
package com.xiaomi.push;

public enum C2_2 {
    SyncInfoFrequency(16);

    private final int key;

    C2_2(int key) {
        this.key = key;
    }

    public int a() {
        return this.key;
    }
}
