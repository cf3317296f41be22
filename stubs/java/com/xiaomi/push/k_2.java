// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// an event the push client hands to its listener (l_2).
package com.xiaomi.push;

public class k_2 {
}
