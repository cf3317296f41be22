package menu

/**
 * One entry of a popup menu: its icon, its title and the badge count beside it (0 shows no badge).
 */
class ToolbarItem {
    var iconRes: Int = 0
    var title: String? = null
    var count: Int = 0
}
