/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.eldetra.app.jf.widgets;

public interface MarkerInterfaceOne {
}
