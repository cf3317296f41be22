// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// a client info update sent to the push service: app id (c), what it updates (d), its id (b_5)
// and the values (a_10).
package com.xiaomi.push;

import java.util.HashMap;

public class V2 {

    public String c;
    public String d;
    public String b_5;
    public HashMap<String, String> a_10;
}
