/*
 * Carries a single public string that any holder can read or overwrite.
 */
package com.eldetra.app.jf.event;

public class ChageEvent {
    public String change;

    public ChageEvent(String change) {
        this.change = change;
    }
}
