package app.imagepreview;

/**
 * When the preview loads the original picture instead of the thumbnail; PreviewConfig loads it
 * on demand for the last two.
 */
public enum CacheFormat {
    Default,
    AlwaysOrigin,
    AlwaysThumb,
    NetworkAuto,
    Auto
}
