/*
 * Empty interface; DepotFilterConfirmListener casts a non-null instance to JYDepotActivity.
 */
package com.eldetra.app.jf.widgets;

public interface DepotFilterCallback {
}
