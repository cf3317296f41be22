/*
 * An abstract subclass of CustomImageTarget that declares no members of its own.
 */
package app.imagepreview;

import app.image.target.CustomImageTarget;

public abstract class PreviewBaseActivity extends CustomImageTarget {}
