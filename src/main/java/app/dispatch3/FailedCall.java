/*
 * Call that stands for an operation that has already failed. Its response is built once from the
 * throwable, and getResponse and getCachedResponse both return it. It is never ready, and
 * retrying, reading the request or cancelling each throw IllegalStateException.
 */
package app.dispatch3;

public final class FailedCall implements Call {
    public final CallResponse response;

    public FailedCall(Throwable th) {
        // Code 2 is the same code CacheWriteTask uses when getResponse throws.
        this.response = new CallResponse(this, th, 2);
    }

    @Override // app.dispatch3.Call
    public final Call cloneCall() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override // app.dispatch3.Call
    public final Request getRequest() {
        throw new IllegalStateException("unexpected call");
    }

    @Override // app.dispatch3.Call
    public final CallResponse getResponse() {
        return this.response;
    }

    @Override // app.dispatch3.Call
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override // app.dispatch3.Call
    public final CallResponse getCachedResponse() {
        return this.response;
    }

    @Override // app.dispatch3.Call
    public final boolean isReady() {
        return false;
    }
}
