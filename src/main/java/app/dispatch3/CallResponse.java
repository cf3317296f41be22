package app.dispatch3;

/**
 * What a finished call left: the call, the throwable it ended with (or null) and its code.
 */
public final class CallResponse {
    public final Call call;
    public final Throwable error;
    public final int code;

    public CallResponse(Call call, Throwable error, int code) {
        this.call = call;
        this.error = error;
        this.code = code;
    }
}
