/*
 * Interface with no methods, so implementing it adds only a type to a class.
 */
package com.eldetra.app.jf.widgets;

abstract public interface EmptyMarker {
}
