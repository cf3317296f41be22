/*
 * Reads scalar and structured JSON values into a String for Gson, and writes strings back as JSON
 * strings.
 */
package app.util

import com.google.gson.JsonParser
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class StringTypeAdapter(private val gson: Gson) : TypeAdapter<String>() {

    override fun read(reader: JsonReader): String? {
        return when (reader.peek()) {
            JsonToken.STRING, JsonToken.NAME -> reader.nextString()
            // Numbers are kept as their literal text, so 5 reads as "5" and large
            // integers keep their precision.
            JsonToken.NUMBER -> reader.nextString()
            // Objects and arrays are parsed as a tree and serialized again with this Gson, so
            // {"a":1} becomes that text as a string instead of causing a parse error.
            JsonToken.BEGIN_OBJECT,
            JsonToken.BEGIN_ARRAY ->
                gson.toJson(JsonParser.parseReader(reader))

            // Reached only without the nullSafe wrapper, which handles null first.
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }

            else -> {
                // Booleans end up here and yield null; the value is consumed so reading continues
                // after it.
                reader.skipValue()
                null
            }
        }
    }

    /**
     * This always writes a JSON string, including text that was read from a number.
     */
    override fun write(out: JsonWriter, value: String) {
        out.value(value)
    }
}
