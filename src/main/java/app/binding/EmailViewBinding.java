package app.binding;

/**
 * Seven views of a dialog layout, kept by their order in the constructor (kind 6: the goods request
 * dialog). Slots are typed Object and cast where they are used.
 */
public final class EmailViewBinding {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    public EmailViewBinding(Object first, Object second, Object third, Object fourth, Object fifth,
            Object sixth, Object seventh, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }
}
