package app.transition

object ColorInterpolator {

    /**
     * [startValue] up to [startFraction], [endValue] from [endFraction] on, and the linear blend of the two in between.
     */
    @JvmStatic
    fun interpolate(startFraction: Float, endFraction: Float, fraction: Float, startValue: Int, endValue: Int): Int {
        if (fraction < startFraction) {
            return startValue
        }
        if (fraction > endFraction) {
            return endValue
        }
        val progress = (fraction - startFraction) / (endFraction - startFraction)
        return (startValue + progress * (endValue - startValue)).toInt()
    }
}
