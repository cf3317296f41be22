package app.reflect;

/**
 * The reflected Kotlin class that owns the members and type parameters read from a class
 * descriptor.
 */
public interface ClassContainer {
}
