/*
 * Empty interface with no members; it declares no behaviour of its own.
 */
package com.eldetra.app.jf.widgets;

public interface FilterMarker {
}
