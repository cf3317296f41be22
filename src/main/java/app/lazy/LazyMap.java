/*
 * Supplies a set of names on demand: kind 0 joins primaryMap's keys with the primary extras, and
 * any other kind joins secondaryMap's keys with the secondary extras. Kotlin's plus builds a new
 * set on each call, so duplicates appear once and neither map is changed.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

public final class LazyMap implements Function0 {

    public final MapSource source;
    public final ListSource lists;
    public final int kind;

    public LazyMap(MapSource source, ListSource lists, int kind) {
        this.kind = kind;
        this.source = source;
        this.lists = lists;
    }

    public Object invoke() {
        switch(kind) {
            case 0:
                return kotlin.collections.SetsKt.plus(this.source.primaryMap.keySet(), this.lists.getPrimaryExtras());
            default:
                return kotlin.collections.SetsKt.plus(this.source.secondaryMap.keySet(), this.lists.getSecondaryExtras());
        }
    }
}
