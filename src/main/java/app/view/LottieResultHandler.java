/*
 * Lottie failure listener whose behaviour is chosen by the integer kind given at construction.
 * Kind 0 drops the error. Kind 1 logs it under a tab-layout tag. Any other kind only logs
 * network-type failures and rethrows everything else as an IllegalStateException.
 */
package app.view;

import com.airbnb.lottie.utils.Logger;

import app.util.CommonUtils;

import com.airbnb.lottie.LottieListener;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class LottieResultHandler implements LottieListener<Throwable> {

    public final int kind;

    public LottieResultHandler(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResult(final Throwable result) {
        final Throwable e = result;
        switch (kind) {
            case 0:
                // failure is ignored
                return;
            case 1:
                CommonUtils.logError("LottieTabLayout", "加载lottie失败", e);
                return;
            // A SocketTimeoutException is an InterruptedIOException, so it is only logged. A
            // malformed-JSON error matches none of the seven types and is thrown.
            default:
                // network failures are only logged, anything else is a parse error
                if ((!(e instanceof SocketException) && (!(e instanceof ClosedChannelException) && (!(e instanceof InterruptedIOException) && (!(e instanceof ProtocolException) && (!(e instanceof SSLException) && (!(e instanceof UnknownHostException) && (!(e instanceof UnknownServiceException)))))))))
                    throw new IllegalStateException("Unable to parse composition", e);
                // Reached only for the seven listed exception types and their subclasses.
                Logger.error("Unable to load composition.", e);
        }
    }
}
