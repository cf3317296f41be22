/*
 * Calendar selection modes; the dialog passes RANGE to its adapter and month views.
 */
package calendar;

public enum SelectionMode {
    SINGLE,
    RANGE
}
