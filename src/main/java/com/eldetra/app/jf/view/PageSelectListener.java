/*
 * Callback with one method receiving a selected page's int position.
 */
package com.eldetra.app.jf.view;

public interface PageSelectListener {
   void onPageSelected(int position);
}
