// Stand-in for a part of Honor push (com.hihonor.push.sdk), which no registry serves: the
// notification extension task. No Honor push service is here, so the extension service stops once
// the task ends.
package com.hihonor.push.sdk;

public final class c_2 {

    /** The task is over: the extension service stops. */
    public static void b(c_2 task, BaseExtensionService service) {
        service.stopSelf();
    }
}
