package listener

/**
 * Listener of a press on the letter index bar; the bar reads the pressed letter's position from
 * the country list of the screen that registers it.
 */
interface AuctionMineType
