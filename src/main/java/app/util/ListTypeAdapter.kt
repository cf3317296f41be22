/*
 * Converts between JSON and Kotlin lists in one of two modes, chosen by which constructor runs. In
 * mode 0 a JSON array is read element by element through the element adapter, and a list is
 * written as a JSON array with each element serialized by Gson. In mode 1 the adapter handles a
 * single element, and on writing it may switch to an adapter for the value's runtime class.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

class ListTypeAdapter : TypeAdapter<Any?> {

    /**
     * 0 selects list handling and 1 selects single-element handling; only the constructors set it.
     */
    private val mode: Int
    private val gson: Gson
    private val elementAdapter: TypeAdapter<Any?>
    private val elementType: Type

    /**
     * Taking the adapter before the type selects mode 1; the other constructor takes the same
     * values with the type first and selects mode 0.
     */
    constructor(gson: Gson, elementAdapter: TypeAdapter<Any?>, type: Type) {
        mode = 1
        this.gson = gson
        this.elementAdapter = elementAdapter
        elementType = type
    }

    constructor(gson: Gson, type: Type, elementAdapter: TypeAdapter<Any?>) {
        mode = 0
        this.gson = gson
        elementType = type
        this.elementAdapter = elementAdapter
    }

    override fun read(reader: JsonReader): Any? {
        val result: Any? = if (mode == 0) {
            when (reader.peek()) {
                // Each element goes through the element adapter, and the result is a mutable
                // ArrayList.
                JsonToken.BEGIN_ARRAY -> {
                    val list = ArrayList<Any?>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        list.add(elementAdapter.read(reader))
                    }
                    reader.endArray()
                    list
                }

                // A bare string is accepted as a one-item list, so "abc" reads as ["abc"] when the
                // element adapter reads strings; this list is immutable.
                JsonToken.STRING -> {
                    java.util.Collections.singletonList<Any?>(elementAdapter.read(reader))
                }

                // Reached only when this adapter is used without a nullSafe wrapper, because that
                // wrapper consumes a JSON null first; it yields an empty list instead of null.
                JsonToken.NULL -> {
                    reader.nextNull()
                    emptyList<Any>()
                }

                else -> {
                    // Numbers, booleans and objects are consumed and discarded so the reader moves
                    // past the value, and an empty list is returned.
                    reader.skipValue()
                    emptyList<Any>()
                }
            }
        } else {
            elementAdapter.read(reader)
        }
        return result
    }

    override fun write(writer: JsonWriter, value: Any?) {
        if (mode == 0) {
            // The cast is unchecked at this point, so a non-list value throws ClassCastException.
            val list = value as List<*>
            writer.beginArray()
            for (element in list) {
                // Gson picks the adapter from the declared element type for every element, not
                // from the element's runtime class.
                gson.toJson(element, elementType, writer)
            }
            writer.endArray()
        } else {
            var actualType: Type = elementType
            // Only a plain class or a type variable is replaced by the value's runtime class; a
            // parameterized type such as List<String> keeps the declared type, because a Class
            // object carries no type arguments.
            if (value != null && (actualType is Class<*> || actualType is TypeVariable<*>)) {
                actualType = value::class.java
            }
            var adapter = elementAdapter
            // Identity comparison works because a class has a single Class object per class
            // loader; when the value's class is exactly the declared class, no further lookup
            // happens.
            if (actualType !== elementType) {
                @Suppress("UNCHECKED_CAST")
                val runtimeAdapter = gson.getAdapter(TypeToken.get(actualType)) as TypeAdapter<Any?>
                // A reflective runtime adapter is used only if the declared adapter is also
                // reflective once serialization delegates are unwrapped; otherwise a custom
                // declared adapter takes precedence over reflection on the subclass.
                if (runtimeAdapter is ReflectiveTypeAdapterFactory.Adapter<*, *>) {
                    var delegate = elementAdapter
                    while (delegate is SerializationDelegatingTypeAdapter) {
                        val unwrapped = delegate.serializationDelegate
                        // A delegate that returns itself ends the loop, which would otherwise
                        // never stop.
                        if (unwrapped === delegate) {
                            break
                        }
                        delegate = unwrapped
                    }
                    if (delegate is ReflectiveTypeAdapterFactory.Adapter<*, *>) {
                        adapter = runtimeAdapter
                    }
                } else {
                    // Any non-reflective runtime adapter is preferred because it belongs to the
                    // more specific class.
                    adapter = runtimeAdapter
                }
            }
            adapter.write(writer, value)
        }
    }
}
