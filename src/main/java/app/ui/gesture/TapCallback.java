/*
 * No-argument callback that the single-tap handling of ImageZoomer calls.
 */
package app.ui.gesture;

public interface TapCallback {
    void onTap();
}
