// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// a push feature that tells whether it is held back for now (a_7()).
package com.xiaomi.push;

public interface n_2 {
    boolean a_7();
}
