/*
 * Callbacks for a load's start and end, plus the Activity it runs in.
 */
package com.eldetra.app.jf.event;

import android.app.Activity;

public interface LoaderListener {
    void beginLoad();

    void endLoad();

    Activity getContext();
}
