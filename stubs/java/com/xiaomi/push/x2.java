// Stand-in for a part of Xiaomi push (com.xiaomi.push), which no registry serves and which is not
// rebuilt here:
// the kinds of message sent to the push service.
package com.xiaomi.push;

public enum x2 {
    Notification
}
