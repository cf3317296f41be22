/*
 * Interface with no methods, used as VipFilterPopup's listener field type.
 */
package com.eldetra.app.jf.widgets;

public interface VipFilterListener {
}
