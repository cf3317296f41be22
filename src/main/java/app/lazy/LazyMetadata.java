package app.lazy;

import metadata.ClassMetadata;

/**
 * Combines class metadata with lazy table access and declares no members.
 */
public abstract interface LazyMetadata extends ClassMetadata, LazyProvider {
}
