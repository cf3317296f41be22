/*
 * Receives an event as an integer type plus a Serializable payload.
 */
package app.io2;

import java.io.Serializable;

public interface EventCallback {
    void onEvent(int eventType, Serializable data);
}
