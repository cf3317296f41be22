// Stand-in for a part of Xiaomi push (com.xiaomi.push.service), which no registry serves and which
// is not rebuilt here:
// a job for the push connection (kind 24: power-saving mode came on).
package com.xiaomi.push.service;

public final class r_2 {

    public final XMPushService a;
    public final int kind;

    public r_2(XMPushService service, int kind) {
        this.a = service;
        this.kind = kind;
    }
}
