package app.json

import com.google.gson.JsonParseException
import com.google.gson.stream.JsonReader

/** Checks of values a JSON object must carry. */
object NullChecks {

    /** Throws when [value] is missing, naming the field and where the reader stood. */
    @JvmStatic
    fun checkRequired(value: Any?, name: String, reader: JsonReader) {
        if (value == null) {
            throw JsonParseException("Required value '$name' missing at ${reader.path}")
        }
    }
}
