/*
 * Callback that HeaderActionClickListener fires for any action type other than 0 to 3.
 */
package com.eldetra.app.jf.view;

public interface DialogListener {
   void showDialog();
}
