package app.event

/**
 * Gives the value between [startValue] and [endValue] at [fraction] of an animation.
 */
interface EventListener {
    fun interpolate(fraction: Float, startValue: Float?, endValue: Float?): Any
}
