// Stand-in for AgentWeb (com.just.agentweb), which no registry serves:
// shows AgentWeb's messages to the user; here they go to the log.
package com.just.agentweb;

import android.util.Log;

public class AgentWebUIControllerImplBase {
    protected String TAG = getClass().getSimpleName();

    public void onShowMessage(String message, String from) {
        Log.i(TAG, message + " (" + from + ")");
    }
}
