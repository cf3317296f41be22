/*
 * Reads and writes java.sql.Timestamp by delegating to another Gson adapter that works on
 * java.util.Date. The value read is rewrapped as a Timestamp with the same milliseconds; for
 * writing, the Timestamp is passed as is, being a Date subclass.
 */
package sqltypes.adapters;

import com.google.gson.TypeAdapter;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends TypeAdapter {
    public static final SqlTimestampAdapterFactory FACTORY = new SqlTimestampAdapterFactory();

    /**
     * Supplied by SqlTimestampAdapterFactory from gson.getAdapter(Date.class).
     */
    public final TypeAdapter delegate;

    public SqlTimestampAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override public Timestamp read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
        final Date date = (Date) delegate.read(in);
        // A null from the delegate stays null rather than becoming a Timestamp.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override public void write(com.google.gson.stream.JsonWriter out, Object value) throws java.io.IOException {
        Timestamp timestamp = (Timestamp) value;
        delegate.write(out, timestamp);
    }
}
