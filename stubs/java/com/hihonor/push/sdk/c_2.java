// Stand-in for a part of Honor push (com.hihonor.push.sdk), which no registry serves: the
// notification extension task that the extension callback reports to. No Honor push service is
// here to take the content, so the finished content is only kept on the task, and the extension
// service stops once the task ends.
package com.hihonor.push.sdk;

public final class c_2 {

    public RemoteNotificationContent a;

    /** The extension finished with content. */
    public static void a(c_2 task, RemoteNotificationContent content) {
        task.a = content;
    }

    /** The task is over: the extension service stops. */
    public static void b(c_2 task, BaseExtensionService service) {
        service.stopSelf();
    }
}
