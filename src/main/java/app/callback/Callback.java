package app.callback;

/**
 * A back-press listener a fragment hands to its base fragment (addBackListener); nothing is called
 * on it.
 */
public interface Callback {
}
