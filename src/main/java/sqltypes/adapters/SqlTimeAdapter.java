/*
 * Converts java.sql.Time to and from JSON strings in the 12-hour pattern "hh:mm:ss a", such as
 * "03:15:00 PM", for Gson. FACTORY makes a new adapter only when the requested raw type is exactly
 * java.sql.Time. Parsing and formatting share one formatter per adapter and run under the
 * adapter's lock. JSON null and a null value map to each other.
 */
package sqltypes.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override public final TypeAdapter create(Gson gson, com.google.gson.reflect.TypeToken type) {
            return type.getRawType() == Time.class ? new SqlTimeAdapter() : null;
        }
    };

    /**
     * Only time fields are parsed, so the date part falls on the epoch day in the formatter's
     * zone; the AM/PM marker follows the default locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeAdapter() {
    }

    @Override public Time read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
        Date date;
        // JsonToken.NULL marks a JSON null token
        if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
            // Consumes the null token so the reader advances past it.
            in.nextNull();
            date = null;
        }
        else {
            String s = in.nextString();
            synchronized (this) {
                // Restored in finally so the formatter's zone is unchanged after a successful or
                // failed parse.
                final TimeZone timeZone = timeFormat.getTimeZone();
                try {
                    date = timeFormat.parse(s);
                }
                catch (ParseException e) {
                    // The message includes the input text and the JSON path of the value just
                    // read.
                    throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + in.getPreviousPath(), e);
                }
                finally {
                    timeFormat.setTimeZone(timeZone);
                }
            }
        }
        // Keeps the parsed milliseconds, wrapped as java.sql.Time.
        return date != null ? new Time(date.getTime()) : null;
    }

    @Override public void write(com.google.gson.stream.JsonWriter out, Object value) throws java.io.IOException {
        Time time = (Time) value;
        if (time == null) {
            out.nullValue();
            return;
        }
        String timeFormatAsString;
        synchronized (this) {
            timeFormatAsString = timeFormat.format(time);
        }
        out.value(timeFormatAsString);
    }
}
