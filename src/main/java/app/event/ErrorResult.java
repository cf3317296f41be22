/*
 * Immutable holder that bundles a Throwable with the two objects passed as event and handler.
 */
package app.event;

public final class ErrorResult
{
    public final Throwable error;
    public final Object first;
    public final Object second;

    public ErrorResult(Throwable throwable, Object event, Object handler) {
        error = throwable;
        first = event;
        second = handler;
    }
}
