package app.media.scan

/** What a caller hands to MediaFileScanner along with the path to scan. */
interface ScanListener
