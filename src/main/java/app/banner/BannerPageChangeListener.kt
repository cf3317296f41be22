package app.banner

/**
 * Marker its implementers carry; nothing is called through it.
 */
interface BannerPageChangeListener
