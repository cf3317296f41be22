/*
 * Converts java.sql.Date to and from JSON strings in the pattern "MMM d, yyyy" for Gson. FACTORY
 * makes a new adapter only when the requested raw type is exactly java.sql.Date. Reading parses
 * with one formatter per adapter while holding the adapter's lock, and writing formats under the
 * same lock. JSON null reads as null, and a null value writes JSON null.
 */
package sqltypes.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter extends TypeAdapter {
    /**
     * Returning null for other types lets Gson ask its next factory; each match gets its own
     * adapter and formatter.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override public final TypeAdapter create(Gson gson, com.google.gson.reflect.TypeToken type) {
            return type.getRawType() == Date.class ? new SqlDateAdapter() : null;
        }
    };

    /**
     * SimpleDateFormat keeps mutable state, so every use is inside synchronized(this); the pattern
     * uses the default locale, so month names follow it.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    @Override public Date read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
        java.util.Date date;
        // JsonToken.NULL marks a JSON null token
        if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
            // The null token must be consumed so the reader moves on to the next value.
            in.nextNull();
            date = null;
        }
        else {
            String s = in.nextString();
            synchronized (this) {
                // The zone is saved and restored in finally, so whether parsing succeeds or
                // throws, later calls see the same zone.
                final TimeZone timeZone = dateFormat.getTimeZone();
                try {
                    date = dateFormat.parse(s);
                }
                catch (ParseException e) {
                    // The message carries the raw text and the JSON path of the value just read.
                    throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.getPreviousPath(), e);
                }
                finally {
                    dateFormat.setTimeZone(timeZone);
                }
            }
        }
        // The parsed instant keeps its milliseconds and is wrapped as java.sql.Date.
        return date != null ? new Date(date.getTime()) : null;
    }

    @Override public void write(com.google.gson.stream.JsonWriter out, Object value) throws java.io.IOException {
        Date date = (Date) value;
        if (date == null) {
            out.nullValue();
            return;
        }
        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = dateFormat.format(date);
        }
        out.value(dateFormatAsString);
    }
}
