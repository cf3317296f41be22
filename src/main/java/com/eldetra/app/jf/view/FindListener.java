/*
 * Callback that HeaderActionClickListener fires for its find-similar action, type 3.
 */
package com.eldetra.app.jf.view;

public interface FindListener {
   void onFind();
}
