package app.util

import com.google.gson.JsonParseException as p_2
import java.lang.reflect.Type
import java.math.BigDecimal

object ZeroNumbers {
    @JvmStatic
    fun zeroValueOf(type: Type): Number {
        if (type.equals(Int::class.javaPrimitiveType) || type.equals(Int::class.java)) {
            return 0.toInt()
        }
        if (type.equals(Long::class.javaPrimitiveType) || type.equals(Long::class.java)) {
            return 0.toLong()
        }
        if (type.equals(Double::class.javaPrimitiveType) || type.equals(Double::class.java)) {
            return 0.0
        }
        if (type.equals(Float::class.javaPrimitiveType) || type.equals(Float::class.java)) {
            return 0.0f
        }
        if (type.equals(Short::class.javaPrimitiveType) || type.equals(Short::class.java)) {
            return 0.toShort()
        }
        if (type.equals(Byte::class.javaPrimitiveType) || type.equals(Byte::class.java)) {
            return 0.toByte()
        }
        if (type.equals(BigDecimal::class.java)) {
            return BigDecimal.ZERO
        }
        throw p_2("Unsupported number type: $type")
    }
}
