/*
 * Implements Callback without declaring any members, adding no behavior of its own.
 */
package com.eldetra.app.jf.fragment;

import app.callback.Callback;

public final class NoOpCallback implements Callback {
}
