package app.typesystem

/**
 * Keeps what a click listener needs later: the primary and secondary views or values (and, for a
 * dialog's layout, its root view). The (kind, flag) form starts empty and is filled by the caller.
 */
class TypeSystemBridge(
    @JvmField var root: Any?,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) {
    constructor(kind: Int, flag: Boolean) : this(null, null, null)
}
