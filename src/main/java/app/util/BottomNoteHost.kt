package app.util

/**
 * The screen that hosts the shop's goods fragment and shows the bottom note bar under it. The
 * fragment takes its host as one when it is attached.
 */
interface BottomNoteHost
