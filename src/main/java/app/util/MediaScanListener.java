/*
 * Scan-completion callback whose mode picks the handler. Mode 0 ignores the result, and any other
 * mode forwards the path and Uri to GoodsDetailTopVideoFragment.onVideoScanned.
 */
package app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.eldetra.app.jf.product.fragment.GoodsDetailTopVideoFragment;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int mode;

    public MediaScanListener(int n) {
        this.mode = n;
    }

    private final void logScanResult(String data, Uri uri) {
    }

    @Override
    public final void onScanCompleted(String string, Uri uri) {
        switch (this.mode) {
            default: {
                GoodsDetailTopVideoFragment.onVideoScanned(string, uri);
                return;
            }
            case 0: 
        }
    }
}
