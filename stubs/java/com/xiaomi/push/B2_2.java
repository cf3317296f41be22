// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// one tiny data item the app hands to the push service to upload.
package com.xiaomi.push;

public class B2_2 {

    /** Channel. */
    public String a_7;
    /** Time stamp (ms). */
    public long b;
    /** Data. */
    public String b_5;
    /** Name. */
    public String c;
    /** Category. */
    public String d;
    /** Package of the app it is about. */
    public String e;
    /** Id. */
    public String f;
    /** Package of the sender. */
    public String g;
    /** Whether it is uploaded at once. */
    public boolean h;
    /** Counter. */
    public long i;

    public void b(boolean now) {
        this.h = now;
    }

    public void a(long counter) {
        this.i = counter;
    }

    public void d(long timestamp) {
        this.b = timestamp;
    }
}
