package app.animation3;

/**
 * Listener a {@link com.eldetra.app.jf.activity.postalPackageGroup.view.HorizontalProgressView} holds for its progress
 * animation. Its users declare no callbacks on it.
 */
public interface ProgressViewUpdateListener {
}
