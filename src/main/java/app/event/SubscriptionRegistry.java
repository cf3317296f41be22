/*
 * Holds process-wide static state: a raw concurrent map and a four-slot LookupState array.
 */
package app.event;

import app.lookup.LookupState;

import java.util.concurrent.ConcurrentHashMap;

public final class SubscriptionRegistry
{
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    public static final LookupState[] pool = new LookupState[4];
}
