/*
 * Callback that HeaderActionClickListener fires for its shop car action, type 1.
 */
package com.eldetra.app.jf.view;

public interface IntentListener {
   void onIntent();
}
