/*
 * Logs each web permission request's URL and action under a fixed tag, then returns false so the
 * request is not intercepted.
 */
package com.eldetra.app.jf.fragment;

import format.StringFormatter;
import app.util.CommonUtils;

import com.just.agentweb.PermissionInterceptor;

public final class LogPermissionInterceptor implements PermissionInterceptor {

	@Override
	public final boolean intercept(String url, final String[] permissions, final String action) {
		CommonUtils.logDebugArgs("JYWebFragment", StringFormatter.concat("mUrl:", url, " action:", action));
		return false;
	}

}
