/*
 * A one-method contract; each implementer supplies its own isStringOrNull test.
 */
package app.services

interface ServiceListener {
    fun isStringOrNull(obj: Any?): Boolean
}
