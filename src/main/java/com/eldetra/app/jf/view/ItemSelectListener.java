/*
 * Callback with one method taking the selected item's int position.
 */
package com.eldetra.app.jf.view;

public interface ItemSelectListener {
   void onItemSelected(int position);
}
