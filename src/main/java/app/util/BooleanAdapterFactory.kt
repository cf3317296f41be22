/*
 * Gives Gson the lenient boolean adapter for Boolean and boolean, wrapped by nullSafe so JSON null
 * reads as null; returning null leaves other types to other factories.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class BooleanAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType == Boolean::class.javaObjectType ||
            type.rawType == Boolean::class.javaPrimitiveType
        ) {
            return BooleanTypeAdapter().nullSafe() as TypeAdapter<T>
        }
        return null
    }
}
