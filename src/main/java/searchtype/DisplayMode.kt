package searchtype

/**
 * What the material/packaging search looks for; passed between the search screens as an intent extra.
 */
enum class DisplayMode {
    MATERIAL,
    PACKAGE,
    PURCHASE_INFO
}
