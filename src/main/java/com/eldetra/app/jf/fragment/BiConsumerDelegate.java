/*
 * Adapts a two-argument Kotlin function to java.util.function.BiConsumer: for every kind value,
 * accept casts the wrapped function to CountrySelectCallback and forwards both arguments to it
 * unchanged.
 */
package com.eldetra.app.jf.fragment;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;
import app.listener3.CountrySelectCallback;

public final class BiConsumerDelegate<T, U> implements BiConsumer<T, U> {
    public final int kind;
    /**
     * This must be a CountrySelectCallback at runtime; any other Function2 makes accept throw
     * ClassCastException.
     */
    public final Function2 action;

    public BiConsumerDelegate(Function2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void accept(T t, U u) {
        switch (this.kind) {
            case 0:
                ((CountrySelectCallback) this.action).invoke(t, u);
                return;
            case 1:
                ((CountrySelectCallback) this.action).invoke(t, u);
                return;
            default:
                ((CountrySelectCallback) this.action).invoke(t, u);
                return;
        }
    }
}
