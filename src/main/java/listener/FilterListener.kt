package listener

/**
 * Listener a screen may hand to the puhuo filter sheet; the sheet keeps the chosen filters on the
 * view model's beans and reads them from there.
 */
interface FilterListener
