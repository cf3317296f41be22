/*
 * Callbacks a web page triggers through JsBridge; JsActionHandler is the implementation the bridge
 * installs.
 */
package app.jsbridge;

public interface JsActionListener {
    void onNotify(String message);

    void reload();

    void openNativePage(String pageType, String pageValue, String goodsExtra, String fromPage);

    void downloadImage(String url);

    void goBack();
}
