/*
 * Task hook that forwards its cancel notification to the wrapped Cancellable, so cancelling the
 * task cancels the operation.
 */
package app.dispatch3;

import app.timeout.TaskBase;

public final class CancelListener extends TaskBase {
    public final Cancellable cancellable;

    public CancelListener(Cancellable cancellable) {
        this.cancellable = cancellable;
    }

    @Override // app.timeout.TaskBase
    public final void onCancel() {
        this.cancellable.cancel();
    }
}
