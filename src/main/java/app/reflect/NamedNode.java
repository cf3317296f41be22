/*
 * A node with children that adds only a name getter.
 */
package app.reflect;

public abstract interface NamedNode extends HasChildren {

    public abstract java.lang.String getName();
}
