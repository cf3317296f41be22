/*
 * Holder for two TextView references that start null and carry no behavior.
 */
package com.eldetra.app.jf.widgets;

import android.widget.TextView;

public final class TextViewPair {

	public TextView primaryText, secondaryText;

}
