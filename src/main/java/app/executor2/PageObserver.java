/*
 * A content observer that accepts self notifications but ignores every change, so registering it
 * only binds it to the given handler.
 */
package app.executor2;

import android.database.ContentObserver;
import android.os.Handler;

public final class PageObserver extends ContentObserver {

    public final void onChange(boolean selfChange) {
    }

    public final boolean deliverSelfNotifications() {
        return true;
    }

    public PageObserver(Handler handler) {
        super(handler);
    }
}
