/*
 * A named, typed node that can list its children and its parts and reports whether it is visible.
 */
package app.reflect;

public abstract interface Element extends HasChildren {

    public abstract java.lang.String getName();

    public abstract TypeDescriptor getType();

    public abstract java.util.List getParts();

    public abstract boolean isVisible();
}
