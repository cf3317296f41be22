// Stand-in for Honor push (com.hihonor.push.sdk), which no registry serves:
// the content of a pushed notification.
package com.hihonor.push.sdk;

public class RemoteNotificationContent {
}
