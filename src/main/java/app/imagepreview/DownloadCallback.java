package app.imagepreview;

/**
 * How the preview scales a picture; the preview uses the default scaling.
 */
public enum DownloadCallback {
    Default
}
