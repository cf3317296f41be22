/*
 * Chrome client that adds nothing to the library WebChromeClient, so every callback keeps the base
 * behavior.
 */
package com.eldetra.app.jf.fragment;

import com.just.agentweb.WebChromeClient;

public final class DefaultWebChromeClient extends WebChromeClient {
}
