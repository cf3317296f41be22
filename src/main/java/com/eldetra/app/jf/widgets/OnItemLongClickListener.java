package com.eldetra.app.jf.widgets;

/**
 * Long-click listener type of the comment list; declares no methods, since the list keeps no
 * listener.
 */
public interface OnItemLongClickListener {
}
