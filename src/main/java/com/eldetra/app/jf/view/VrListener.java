/*
 * Callback with one method, showVR, that takes no arguments.
 */
package com.eldetra.app.jf.view;

public interface VrListener {
   void showVR();
}
