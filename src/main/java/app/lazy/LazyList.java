/*
 * Adapts a list to a no-argument function whose invoke returns the stored list itself for every
 * kind value, so kind changes nothing.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

public final class LazyList implements Function0 {

    public final ArrayList list;
    public final int kind;

    public LazyList(ArrayList list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    public Object invoke() {
        switch(kind) {
            case 0:
                return list;
            case 1:
                return list;
            default:
                return list;
        }
    }
}
