package com.eldetra.app.jf.widgets;

/**
 * Marker interface.
 */
public interface ViewMarker {

}
