package com.eldetra.app.jf.event;

/**
 * Posted when the selected bottom tab is tapped again: the tab's position.
 */
public class JYTabReselectedEvent {
    private int position;

    public JYTabReselectedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
