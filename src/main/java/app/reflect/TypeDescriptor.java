/*
 * Describes a type by its argument list, its nullability and its annotations, and can also list
 * its children.
 */
package app.reflect;

import kotlin.reflect.KAnnotatedElement;

public abstract interface TypeDescriptor extends HasChildren {

    public abstract java.util.List getArguments();

    public abstract boolean isNullable();

    public abstract KAnnotatedElement getAnnotations();
}
