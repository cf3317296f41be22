package app.lazy;

import metadata.FilterDismissListener;

/**
 * Subtype of FilterDismissListener that declares nothing of its own.
 */
public abstract interface FilterListener extends FilterDismissListener {
}
