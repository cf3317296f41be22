package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 reports an empty response body. Every other kind reports a cancelled download. Both paths
 * call onFailed and return Unit.INSTANCE.
 */
public final class FailureNotifier implements Function0<Unit> {
    public final int kind;
    public final DownloadCallback callback;

    public FailureNotifier(DownloadCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                Throwable e = new Throwable("响应体为空");
                this.callback.onFailed(e);
                return Unit.INSTANCE;
            default:
                Throwable e2 = new Throwable("下载已取消");
                this.callback.onFailed(e2);
                return Unit.INSTANCE;
        }
    }
}
