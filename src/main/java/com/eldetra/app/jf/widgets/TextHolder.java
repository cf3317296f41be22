/*
 * Mutable holder for one string, set at construction and reassignable later.
 */
package com.eldetra.app.jf.widgets;

public final class TextHolder {

    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
