/*
 * Routes WebView chrome events to one of two hosts chosen by mode. Mode 0 targets a page container
 * whose handler object h is locked while prompts and titles are handled. Mode 1 targets a
 * JYBoutiquePavilionDetailActivity and shows or hides custom views. Any other mode, and any event
 * a mode does not handle, falls through to the default WebChromeClient behaviour. The target is
 * cast unchecked on each call, so its type must match the mode.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.dispatch.DispatchRunnable;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.boutique.JYBoutiquePavilionDetailActivity;
import com.eldetra.app.jf.widgets.JYTitleBar;
import androidx.core.content.ContextCompat;

public final class ChromeClientWrapper extends WebChromeClient {
	public final int mode;
	public final KeyEvent.Callback target;

	public ChromeClientWrapper(KeyEvent.Callback callback, int i) {
		this.mode = i;
		this.target = callback;
	}

	@Override
	public final void onHideCustomView() {
		switch (this.mode) {
			case 1:
				int i = JYBoutiquePavilionDetailActivity.DEFAULT_INDEX;
				((JYBoutiquePavilionDetailActivity) this.target).hideCustomView();
				// The activity removes its custom view first, then the default handler runs.
				super.onHideCustomView();
				return;
			default:
				super.onHideCustomView();
				return;
		}
	}

	@Override
	public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
		switch (this.mode) {
			case 0:
				com.alipay.sdk.m.c0.d_2 pageHandler = ((com.alipay.sdk.m.c0.e_2) this.target).h;
				// Locked on the handler so prompt handling cannot interleave with title updates,
				// which take the same lock.
				synchronized (pageHandler) {
					// Only a message that starts with <head> and contains sdk_result_code: posts a
					// DispatchRunnable with code 11 through b.runOnUiThread.
					if (message.startsWith("<head>")) {
						if (message.contains("sdk_result_code:")) {
							DispatchRunnable runnable = new DispatchRunnable(pageHandler, 11);
							pageHandler.b.runOnUiThread(runnable);
						}
					}
					// Every mode-0 prompt is cancelled and true is returned, so WebView shows no
					// dialog and the page's prompt call gets no value back.
					jsPromptResult.cancel();
				}
				return true;
			default:
				return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
		}
	}

	@Override
	public final void onProgressChanged(WebView webView, int newProgress) {
		switch (this.mode) {
			case 0:
				com.alipay.sdk.m.c0.e_2 container = (com.alipay.sdk.m.c0.e_2) this.target;
				// When g.b is false, the view in e is set GONE and progress is not tracked.
				if (container.g.b) {
					// Above 90 the view is hidden, so 95 makes it INVISIBLE. At 40 it is shown
					// again if INVISIBLE and set to 40. A view left GONE is not made visible here.
					if (newProgress > 90) {
						container.e.setVisibility(View.INVISIBLE);
					} else {
						if (container.e.getVisibility() == View.INVISIBLE) {
							container.e.setVisibility(View.VISIBLE);
						}
						container.e.setProgress(newProgress);
					}
				} else {
					container.e.setVisibility(View.GONE);
					return;
				}
				break;
			default:
				super.onProgressChanged(webView, newProgress);
				return;
		}
	}

	@Override
	public final void onReceivedTitle(WebView webView, String title) {
		switch (this.mode) {
			case 0:
				com.alipay.sdk.m.c0.e_2 container = (com.alipay.sdk.m.c0.e_2) this.target;
				com.alipay.sdk.m.c0.d_2 pageHandler = container.h;
				synchronized (pageHandler) {
					// Titles that begin with http are skipped, and so are titles the current URL
					// ends with, such as title pay.html for a URL ending in /pay.html. Only other
					// titles reach the handler's title view.
					if (!title.startsWith("http")) {
						String currentUrl = container.getUrl();
						if (currentUrl.endsWith(title)) {
							return;
						}
						pageHandler.k.getTitle().setText(title);
						return;
					}
					return;
				}
			default:
				super.onReceivedTitle(webView, title);
				return;
		}
	}

	@Override
	public final void onShowCustomView(View customView, WebChromeClient.CustomViewCallback callback) {
		switch (this.mode) {
			case 1:
				JYBoutiquePavilionDetailActivity activity = (JYBoutiquePavilionDetailActivity) this.target;
				// A null view gets nothing beyond the default call below.
				if (customView == null) {
					int i = JYBoutiquePavilionDetailActivity.DEFAULT_INDEX;
					activity.getClass();
				} else if (activity.customView != null && callback != null) {
					activity.hideCustomView();
					callback.onCustomViewHidden();
				} else {
					// The activity switches orientation and, if its binding exists, restyles the
					// title bar, hides the WebView in f and adds the view to the FrameLayout in
					// c_4.
					activity.toggleOrientation();
					com.xiaomi.push.h binding = activity.binding;
					if (binding != null) {
						View titleBar = (JYTitleBar) binding.e;
						titleBar.setBackgroundColor(ContextCompat.getColor(titleBar.getContext(), R.color.transparent_black_10));
						((JYTitleBar) activity.binding.e).setLeftImageResource(R.drawable.ic_arrow_back_white);
						((JYTitleBar) activity.binding.e).setShowRightImageView(false);
						if (((JYTitleBar) activity.binding.e).getTvTitle() != null) {
							((JYTitleBar) activity.binding.e).getTvTitle().setVisibility(View.GONE);
						}
						((WebView) activity.binding.f).setVisibility(View.GONE);
						((FrameLayout) activity.binding.c_4).setVisibility(View.VISIBLE);
						((FrameLayout) activity.binding.c_4).addView(customView);
					}
					// Stored even when binding is null, so hideCustomView and the check above see
					// the active view.
					activity.customView = customView;
					activity.customViewCallback = callback;
				}
				// Every mode-1 branch still ends with the default handler.
				super.onShowCustomView(customView, callback);
				return;
			default:
				super.onShowCustomView(customView, callback);
				break;
		}
	}
}
