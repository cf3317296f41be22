/*
 * Holds a SearchOrderFragment and an int kind, both set once in the constructor; the class has no
 * methods of its own.
 */
package app.order.ui;

import com.eldetra.app.jf.fragment.newOrder.SearchOrderFragment;

public final class SearchOrderParams {
    public final int kind;
    public final SearchOrderFragment fragment;

    public SearchOrderParams(final SearchOrderFragment fragment, final int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }
}
