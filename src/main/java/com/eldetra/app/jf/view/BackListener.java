/*
 * Callback that HeaderActionClickListener fires for its back action, type 0.
 */
package com.eldetra.app.jf.view;

public interface BackListener {
   void onBackPressed();
}
