package search

/**
 * Which page the material search result screen opens on; the tabs there are, in order, 找辅料,
 * 找包装 and 采购信息.
 */
enum class SearchResultType {
    FIND_MATERIAL,
    FIND_PACKAGE,
    FIND_PURCHASE;

    fun tabIndex(): Int = ordinal
}
