/*
 * Callback that HeaderActionClickListener fires for its share action, type 2.
 */
package com.eldetra.app.jf.view;

public interface ShareListener {
   void onShare();
}
