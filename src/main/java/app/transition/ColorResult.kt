package app.transition

/**
 * Alphas of the outgoing (start) and incoming (end) content at one point of a fade, and whether the end content is
 * drawn on top.
 */
class ColorResult(@JvmField val startAlpha: Int, @JvmField val endAlpha: Int, @JvmField val endOnTop: Boolean)
