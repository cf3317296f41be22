/*
 * Reads booleans leniently: JSON booleans as they are, any nonzero integer as true, and the
 * strings "true" or "1" in any case as true; other strings, null, arrays and objects read as
 * false.
 */
package app.util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BooleanTypeAdapter : TypeAdapter<Boolean>() {
    override fun read(reader: JsonReader): Boolean {
        return when (reader.peek()) {
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.NUMBER -> reader.nextInt() != 0
            JsonToken.STRING -> {
                val str = reader.nextString().lowercase()
                str == "true" || str == "1"
            }
            JsonToken.NULL -> {
                reader.nextNull()
                false
            }
            else -> {
                // skipValue consumes a whole array or object so the reader stays in position.
                reader.skipValue()
                false
            }
        }
    }

    override fun write(out: JsonWriter, value: Boolean) {
        out.value(value)
    }
}
