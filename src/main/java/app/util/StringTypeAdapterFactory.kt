/*
 * Handles exactly String with StringTypeAdapter, wrapped in nullSafe; for other types it returns
 * null so Gson keeps searching.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class StringTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != String::class.java) return null
        @Suppress("UNCHECKED_CAST")
        val adapter = StringTypeAdapter(gson) as TypeAdapter<T>
        return adapter.nullSafe()
    }
}
