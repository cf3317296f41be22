package holders;

/**
 * Three views of a dialog layout, kept by their order in the constructor (kind 17: the account tab's verify prompt:
 * root, cancel, image). Slots are typed Object and cast where they are used.
 */
public final class ViewTuple {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ViewTuple(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
