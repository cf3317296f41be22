/*
 * Carries one public integer code, which is 0 until assigned.
 */
package com.eldetra.app.jf.event;

public class CircleEvent {
    public int eventCode;
}
