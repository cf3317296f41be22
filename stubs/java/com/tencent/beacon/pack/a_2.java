// Stand-in for a part of Tencent Beacon (com.tencent.beacon.pack), which no registry serves: the reader of its
// packed data, from which the app's AiCreateHelper.unpackInto takes one field head (a_3). Beacon is absent and
// nothing in the app makes a reader with data, so a(head) finds nothing to read: head stays as it is and no byte
// is taken.
package com.tencent.beacon.pack;

public final class a_2 {

    /** A field head. */
    public static final class a_3 {
    }

    public int a(a_3 head) {
        return 0;
    }
}
