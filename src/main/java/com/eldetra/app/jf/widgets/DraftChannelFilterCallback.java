/*
 * Interface that declares no methods.
 */
package com.eldetra.app.jf.widgets;

public interface DraftChannelFilterCallback {
}
