/*
 * Waits for a network to become available, then sends a stored request over it. The URL, method,
 * headers and body are captured at construction. In onAvailable the request is sent only if the
 * network has transport type 0, which Android's NetworkCapabilities defines as cellular. It is
 * sent asynchronously through TaskExecutor as a DownloadCallback bound to that network. Other
 * networks are only logged.
 */
package app.webview2;

import app.tasks.RunnableTask;
import app.tls.CryptoUtils;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.HashMap;

import executor.TaskExecutor;

public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {
    public final String url;
    public final String method;
    public final HashMap headers;
    public final String body;
    public final ConnectivityManager connectivityManager;
    public final ChinaMobileBridge bridge;

    public NetworkAvailabilityCallback(ChinaMobileBridge chinaMobileBridge, ConnectivityManager connectivityManager, String url, String method, HashMap headers, String body) {
        this.bridge = chinaMobileBridge;
        this.connectivityManager = connectivityManager;
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public final void onAvailable(Network network) {
        CryptoUtils.notifyUpdate("mspl", "AlipayChinaMobileBridge checkNetworkAndRequest onAvailable");
        try {
            // getNetworkCapabilities can return null for a network that has gone away; the
            // resulting exception is caught below.
            if (connectivityManager.getNetworkCapabilities(network).hasTransport(0)) {
                ChinaMobileBridge chinaMobileBridge = this.bridge;
                String requestUrl = this.url;
                String requestMethod = this.method;
                HashMap requestHeaders = this.headers;
                String requestBody = this.body;
                // This callback is passed in as both of the task's first two arguments.
                RunnableTask runnableTask = new RunnableTask(this, this, 10, false);
                chinaMobileBridge.getClass();
                CryptoUtils.notifyUpdate("mspl", "AlipayChinaMobileBridge sendNetworkAsync");
                // The request runs on the executor rather than on the connectivity callback
                // thread, and it carries the Network so it can be sent over that network.
                TaskExecutor.execute(new DownloadCallback(chinaMobileBridge, network, requestUrl, requestMethod, requestHeaders, requestBody, runnableTask));
            } else {
                CryptoUtils.notifyUpdate("mspl", "AlipayChinaMobileBridge sendNetworkByWifiBridge net error ");
            }
        } catch (Throwable th) {
            CryptoUtils.logStackTrace(th);
        }
    }
}
