package com.eldetra.app.jf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper for the app's web screens: what a browser does with the page the screen's WebView loaded. The stand-in
 * server stands in for the app's web hosts, so the page is read from it (same path and query); a link of the page
 * that calls the app's JS bridge ("javascript:android.method('a','b')", string arguments) is followed by calling that method of the
 * object the screen put into its pages under that name.
 */
public final class WebPages {

    private WebPages() {
    }

    public static WebView webView(JYWebH5Activity screen) {
        return screen.agentWeb.getWebCreator().getWebView();
    }

    /** The address the screen's WebView loaded last. */
    public static String url(JYWebH5Activity screen) {
        return shadowOf(webView(screen)).getLastLoadedUrl();
    }

    /**
     * The page the screen loaded, as the stand-in server answers it (fails when the server has none), with its title
     * and the end of its loading reported to the screen's WebView clients as the WebView reports them.
     */
    public static String page(JYWebH5Activity screen) throws Exception {
        URI loaded = URI.create(url(screen));
        String file = loaded.getRawPath() + (loaded.getRawQuery() == null ? "" : "?" + loaded.getRawQuery());
        HttpURLConnection c = (HttpURLConnection) new URL(
                URI.create(System.getProperty("jf.api.base") + file).toASCIIString()).openConnection();
        String page;
        try (InputStream in = c.getInputStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        WebView view = webView(screen);
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(page);
        if (title.find()) {
            shadowOf(view).getWebChromeClient().onReceivedTitle(view, title.group(1));
        }
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Follows the link of page whose text is text: its bridge call, made on the screen's WebView. */
    public static void follow(JYWebH5Activity screen, String page, String text) throws Exception {
        Matcher link = Pattern.compile("href=\"javascript:(\\w+)\\.(\\w+)\\(([^)]*)\\)\">" + Pattern.quote(text) + "<")
                .matcher(page);
        assertTrue(text + " in " + page, link.find());
        Object bridge = shadowOf(webView(screen)).getJavascriptInterface(link.group(1));
        java.util.List<String> list = new java.util.ArrayList<>();
        for (Matcher arg = Pattern.compile("'([^']*)'").matcher(link.group(3)); arg.find(); ) {
            list.add(arg.group(1));
        }
        String[] args = list.toArray(new String[0]);
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(link.group(2)) && method.getParameterCount() == args.length) {
                method.invoke(bridge, (Object[]) args);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no bridge method " + link.group(2));
    }
}
