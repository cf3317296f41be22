/*
 * String constant whose equality and hashCode depend only on the wrapped string, so
 * StringValue("a") equals any other StringValue("a").
 */
package kotlinmetadata

class StringValue constructor(override val value: String) : ConstantValue<String>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValue) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return this.value.hashCode()
    }
}
