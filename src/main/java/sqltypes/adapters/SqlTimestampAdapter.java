package sqltypes.adapters;

import com.google.gson.y_2;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends y_2 {
    public static final SqlTimestampAdapterFactory FACTORY = new SqlTimestampAdapterFactory();

    public final y_2 delegate;

    public SqlTimestampAdapter(y_2 delegate) {
        this.delegate = delegate;
    }

    @Override public Timestamp b(com.google.gson.stream.JsonReader in) throws java.io.IOException {
        final Date date = (Date) delegate.b(in);
        // Only milliseconds carry over, so sub-millisecond nanos are never restored.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override public void c(com.google.gson.stream.JsonWriter out, Object value) throws java.io.IOException {
        Timestamp timestamp = (Timestamp) value;
        // Timestamp is a java.util.Date, so the delegate writes it as is.
        delegate.c(out, timestamp);
    }
}
