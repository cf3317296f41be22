/*
 * The base contract for any node that can return a list of its children.
 */
package app.reflect;

public abstract interface HasChildren {

    public abstract java.util.List getChildren();
}
