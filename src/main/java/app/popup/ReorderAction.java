package app.popup;

/**
 * One row of the reorder menu; the row acts when its label is the reorder text.
 */
public final class ReorderAction {
    public CharSequence label;
}
