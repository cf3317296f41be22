package app.names

/**
 * A fully qualified name whose parts are plain names; [ROOT] is the empty one all others lie under.
 */
class ClassId(val fqName: PackageFqName) {

    override fun toString(): String = fqName.asString

    companion object {
        @JvmField
        val ROOT = ClassId(PackageFqName("", null, null))
    }
}
