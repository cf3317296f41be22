/*
 * WebView value callback that casts the delivered value to String and does nothing more with it.
 */
package app.webview2;

import android.webkit.ValueCallback;

public final class StringValueCallback implements ValueCallback {
   @Override
   public final void onReceiveValue(Object value) {
      String s = (String)value;
   }
}
