/*
 * Gives Gson a ListTypeAdapter for parameterized types whose raw class implements List, and
 * declines raw or non-list types so that other factories handle them.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType

class ListTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!List::class.java.isAssignableFrom(type.rawType)) return null
        val actualType = type.type
        if (actualType !is ParameterizedType) return null
        // The first type argument is the element type, such as String for List<String>. Its
        // adapter is resolved once here and reused for every element.
        val elementType = actualType.actualTypeArguments[0]
        @Suppress("UNCHECKED_CAST")
        val elementAdapter = gson.getAdapter(TypeToken.get(elementType)) as TypeAdapter<Any?>
        @Suppress("UNCHECKED_CAST")
        return ListTypeAdapter(gson, elementType, elementAdapter).nullSafe() as TypeAdapter<T>
    }
}
