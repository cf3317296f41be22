/*
 * Subclass of RecyclerView's default item animator that adds no behavior.
 */
package com.eldetra.app.jf.activity;

public final class DefaultItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
}
