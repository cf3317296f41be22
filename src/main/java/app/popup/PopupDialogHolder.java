package app.popup;

import java.util.Map;

/**
 * A request the payment log upload posts: the address, its headers and the body bytes.
 */
public final class PopupDialogHolder {
    public final String url;
    public final Map<String, String> headers;
    public final byte[] body;

    public PopupDialogHolder(String url, Map<String, String> headers, byte[] body) {
        this.url = url;
        this.headers = headers;
        this.body = body;
    }
}
