/*
 * A class-like reference contract: a declaration container and annotated element that lists its
 * supertypes, members and nested classes, reports whether it is sealed or abstract, gives its
 * qualified and simple names, and redeclares equals and hashCode.
 */
package app.reflect;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KDeclarationContainer;

public abstract interface KClassRef extends KDeclarationContainer, HasChildren, KAnnotatedElement {

    public abstract boolean equals(Object other);

    public abstract java.util.List getSupertypes();

    public abstract int hashCode();

    public abstract java.util.Collection getMembers();

    public abstract boolean isSealed();

    public abstract boolean isAbstract();

    public abstract java.util.List getNestedClasses();

    public abstract java.lang.String getQualifiedName();

    public abstract java.lang.String getSimpleName();
}
