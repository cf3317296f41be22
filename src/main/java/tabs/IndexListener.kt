package tabs

/** Told the index of the tab that was selected. */
interface IndexListener {
    fun onIndexSelected(position: Int)
}
