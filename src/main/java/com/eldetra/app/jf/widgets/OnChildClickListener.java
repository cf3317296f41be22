/*
 * Callback for a click on a child view inside a TextHolder, given with the item's position.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

public interface OnChildClickListener {

    void onItemChildClick(TextHolder adapter, int position, View view);
}
