/*
 * Lets Gson read numeric fields leniently: null and blank values become a zero of the field's
 * type, and any other value is parsed as text through BigDecimal, then narrowed. zeroValueOf
 * supplies the zero and also acts as the type switch that picks the conversion.
 */
package app.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.math.BigDecimal

/** Reads a JSON number into the registered numeric type; an empty string reads as zero. */
class ZeroNumbers : JsonDeserializer<Number> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext?): Number {
        if (json.isJsonNull || json.asString.isBlank()) {
            return zeroValueOf(typeOfT)
        }
        // Parsing the string form accepts both JSON numbers and quoted numbers such as "12", while
        // text like "abc" is rethrown as JsonParseException.
        val value = try {
            BigDecimal(json.asString.trim())
        } catch (e: NumberFormatException) {
            throw JsonParseException(e)
        }
        // Narrowing truncates and wraps: "3.9" read as Int gives 3, and "3000000000" read as Int
        // gives -1294967296.
        return when (zeroValueOf(typeOfT)) {
            is Int -> value.toInt()
            is Long -> value.toLong()
            is Double -> value.toDouble()
            is Float -> value.toFloat()
            is Short -> value.toShort()
            is Byte -> value.toByte()
            else -> value
        }
    }

    companion object {
        @JvmStatic
        fun zeroValueOf(type: Type): Number {
            if (type.equals(Int::class.javaPrimitiveType) || type.equals(Int::class.javaObjectType)) {
                return 0.toInt()
            }
            if (type.equals(Long::class.javaPrimitiveType) || type.equals(Long::class.javaObjectType)) {
                return 0.toLong()
            }
            if (type.equals(Double::class.javaPrimitiveType) || type.equals(Double::class.javaObjectType)) {
                return 0.0
            }
            if (type.equals(Float::class.javaPrimitiveType) || type.equals(Float::class.javaObjectType)) {
                return 0.0f
            }
            if (type.equals(Short::class.javaPrimitiveType) || type.equals(Short::class.javaObjectType)) {
                return 0.toShort()
            }
            if (type.equals(Byte::class.javaPrimitiveType) || type.equals(Byte::class.javaObjectType)) {
                return 0.toByte()
            }
            if (type.equals(BigDecimal::class.java)) {
                return BigDecimal.ZERO
            }
            // Any other registered type, such as BigInteger, fails here, even for a null or blank
            // value.
            throw JsonParseException("Unsupported number type: $type")
        }
    }
}
