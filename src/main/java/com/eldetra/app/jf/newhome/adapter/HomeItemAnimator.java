/*
 * Extends DefaultItemAnimator without overriding anything, so item changes animate exactly as they
 * would with the default.
 */
package com.eldetra.app.jf.newhome.adapter;

public final class HomeItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
}
