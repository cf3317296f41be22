/*
 * Declares no methods, so implementing it adds no behavior or duties.
 */
package com.eldetra.app.jf.widgets;

public interface ItemListener {
}
