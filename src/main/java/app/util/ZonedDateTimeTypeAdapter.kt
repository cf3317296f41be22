/*
 * Gives Gson two behaviours chosen by the constructor. One is a lenient wrapper that turns a
 * failed read into a default value. The other is a codec that writes a ZonedDateTime as three
 * fields, each through its own adapter. In mode 0, dateTimeAdapter holds the factory and
 * zoneAdapter holds the TypeToken. read and write cast them back according to mode.
 */
package app.util

import app.json.NullChecks
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.lang.reflect.Array
import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Mode 0 delegates to [adapter] and, when reading fails, returns an empty or zero value of the token's raw type.
 * Mode 1 reads and writes a [ZonedDateTime] as an object with "dateTime", "offset" and "zone".
 */
class ZonedDateTimeTypeAdapter : TypeAdapter<Any?> {
    /**
     * Set only by the constructors: 1 by the three-adapter one and 0 by the factory one.
     */
    val mode: Int
    /**
     * Holds the wrapped delegate in mode 0 and the ZoneOffset adapter in mode 1.
     */
    val adapter: TypeAdapter<*>
    val dateTimeAdapter: Any
    val zoneAdapter: Any

    /**
     * The adapters come in the order date-time, offset, zone. The middle one is stored in adapter.
     */
    constructor(
        dateTimeAdapter: TypeAdapter<*>,
        adapter: TypeAdapter<*>,
        zoneAdapter: TypeAdapter<*>
    ) {
        mode = 1
        this.dateTimeAdapter = dateTimeAdapter
        this.adapter = adapter
        this.zoneAdapter = zoneAdapter
    }

    constructor(
        adapter: TypeAdapter<*>,
        factory: ZonedDateTimeAdapterFactory,
        type: TypeToken<*>
    ) {
        mode = 0
        this.adapter = adapter
        // zoneAdapter keeps the TypeToken so the mode-0 read fallback can get its raw type.
        this.dateTimeAdapter = factory
        this.zoneAdapter = type
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Any?) {
        when (mode) {
            // Mode 0 writes straight through the delegate. Through the factory's nullSafe wrapper,
            // a null value is written as JSON null before this point.
            0 -> (adapter as TypeAdapter<Any?>).write(out, value)
            else -> {
                val time = value as ZonedDateTime?
                if (time == null) {
                    out.nullValue()
                } else {
                    // The output has the form {"dateTime": …, "offset": …, "zone": …}. Each value
                    // is written by its own sub-adapter.
                    out.beginObject()
                    out.name("dateTime")
                    (dateTimeAdapter as TypeAdapter<Any?>).write(out, time.toLocalDateTime())
                    out.name("offset")
                    (adapter as TypeAdapter<Any?>).write(out, time.offset)
                    out.name("zone")
                    (zoneAdapter as TypeAdapter<Any?>).write(out, time.zone)
                    out.endObject()
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Any? {
        when (mode) {
            0 -> {
                // Through nullSafe, a JSON null is consumed before this point and read as null.
                if (reader.peek() != JsonToken.NULL) {
                    // Parsing to a tree first consumes the whole value. If conversion then fails,
                    // the reader is already past it and the rest of the document keeps parsing.
                    val element = JsonParser.parseReader(reader)
                    try {
                        return adapter.fromJsonTree(element)
                    } catch (e: Exception) {
                        // The fallback value depends on the declared type. An int field given
                        // "abc" reads as 0. A List<String> field given a number reads as an empty
                        // ArrayList. Any unlisted type reads as null.
                        val rawType = (zoneAdapter as TypeToken<*>).rawType
                        return when (rawType) {
                            Int::class.javaPrimitiveType -> 0
                            Long::class.javaPrimitiveType -> 0L
                            Short::class.javaPrimitiveType -> 0.toShort()
                            Byte::class.javaPrimitiveType -> 0.toByte()
                            Double::class.javaPrimitiveType -> 0.0
                            Float::class.javaPrimitiveType -> 0f
                            Boolean::class.javaPrimitiveType -> false
                            Char::class.javaPrimitiveType -> '\u0000'
                            Int::class.java -> 0
                            Long::class.java -> 0L
                            Short::class.java -> 0.toShort()
                            Byte::class.java -> 0.toByte()
                            Double::class.java -> 0.0
                            Float::class.java -> 0f
                            Boolean::class.java -> false
                            BigDecimal::class.java -> BigDecimal.ZERO
                            String::class.java -> ""
                            else -> when {
                                // The checks accept a subtype of the declared collection type. A
                                // field declared as Collection matches none of them and becomes
                                // null.
                                List::class.java.isAssignableFrom(rawType) -> ArrayList<Any?>()
                                Set::class.java.isAssignableFrom(rawType) -> LinkedHashSet<Any?>()
                                Map::class.java.isAssignableFrom(rawType) -> LinkedHashMap<Any?, Any?>()
                                // Returns a zero-length array of the declared component type, for
                                // example an empty String[].
                                rawType.isArray -> Array.newInstance(rawType.componentType, 0)
                                else -> null
                            }
                        }
                    }
                }
                // Reached when the value is JSON null. The token is left unread.
                return null
            }
            else -> {
                // Keys may come in any order and unknown keys are skipped. A repeated key keeps
                // its last value.
                reader.beginObject()
                var dateTime: LocalDateTime? = null
                var offset: ZoneOffset? = null
                var zone: ZoneId? = null
                while (reader.peek() !== JsonToken.END_OBJECT) {
                    when (reader.nextName()) {
                        "offset" -> offset = adapter.read(reader) as ZoneOffset?
                        "zone" -> zone = (zoneAdapter as TypeAdapter<*>).read(reader) as ZoneId?
                        "dateTime" -> dateTime = (dateTimeAdapter as TypeAdapter<Any?>).read(reader) as LocalDateTime?
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // All three fields must be present. Each name is passed to checkRequired together
                // with the reader.
                NullChecks.checkRequired(dateTime, "dateTime", reader)
                NullChecks.checkRequired(offset, "offset", reader)
                NullChecks.checkRequired(zone, "zone", reader)
                // ofInstant turns the local date-time and offset into an instant, then shows it in
                // zone. For example, 10:00 at +02:00 with zone UTC gives 08:00Z.
                return ZonedDateTime.ofInstant(dateTime!!, offset!!, zone!!)
            }
        }
    }

}
