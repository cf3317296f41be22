// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the network state the push SDK hands on network changes: its type (a ConnectivityManager
// TYPE_*) and whether it is connected.
package com.xiaomi.push;

public final class x_2 {

    public int a;
    public boolean b;
}
