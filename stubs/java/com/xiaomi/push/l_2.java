// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// a listener of push client events (k_2).
package com.xiaomi.push;

public interface l_2 {
    void a(k_2 event);
}
