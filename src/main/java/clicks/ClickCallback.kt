package clicks

/** A click that carries no view or position. */
interface ClickCallback {
    fun onClick()
}
