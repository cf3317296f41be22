package app.reflect;

public abstract interface Wrapper {

    /**
     * Returns the underlying ElementBase that this object wraps.
     */
    public abstract ElementBase getElementBase();
}
