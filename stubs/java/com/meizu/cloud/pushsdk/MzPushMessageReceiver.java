// Stand-in for Meizu push (com.meizu.cloud.pushsdk), which no registry serves: the receiver of Meizu push
// broadcasts, with its state b that the app's dispatcher reads. There is no Meizu push service here, so
// no such broadcast comes, and one that does is not handled.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public static int b;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
