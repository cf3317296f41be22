package listener

/**
 * Receiver of the product filter panel's reset and confirm; the panel reads and clears the search
 * result list's filter values through it.
 */
interface FilterViewCallback
