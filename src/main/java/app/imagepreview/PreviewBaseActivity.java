package app.imagepreview;

import app.imageload.CustomImageTarget;

/**
 * Adds nothing to CustomImageTarget; despite the name, it is an image target.
 */
public final class PreviewBaseActivity extends CustomImageTarget {}
