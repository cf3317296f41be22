// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// one disconnect statistic of the push connection.
package com.xiaomi.push;

public final class m0 {

    public int a;
    public String b;
    public int c;
    public int d;
    public String e;
    public String f;
    public String g;
    public String h;
    public int i;
    public long j;
    public long k;
    public long l;
    public long m;
    public String n;
    public int o;
    public int p;
    public int q;
}
