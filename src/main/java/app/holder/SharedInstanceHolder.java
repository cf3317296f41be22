/*
 * Holds one shared ToastHelper, created when this class first loads.
 */
package app.holder;

public abstract class SharedInstanceHolder {

    public static final ToastHelper instance = new ToastHelper();
}
