/*
 * Immutable holder that keeps a single SecondFilterPopup reference, set once in the constructor.
 */
package com.eldetra.app.jf.widgets;

public final class ItemProviderHolder {
    public final SecondFilterPopup provider;
    public ItemProviderHolder(SecondFilterPopup provider1) {
        provider = provider1;
    }
}
