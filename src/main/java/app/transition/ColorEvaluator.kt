package app.transition

/**
 * Works out the alphas of a fade between [startValue] and [endValue] (fractions of the transition) at [fraction].
 */
interface ColorEvaluator {
    fun computeColor(fraction: Float, startValue: Float, endValue: Float): ColorResult
}
