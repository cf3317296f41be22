/*
 * Contract for a cancellable, clonable request that yields a live or cached response and reports
 * whether it is ready.
 */
package app.dispatch3;

public interface Call {
    Call cloneCall();

    void cancel();

    CallResponse getCachedResponse();

    Request getRequest();

    CallResponse getResponse();

    boolean isReady();
}
