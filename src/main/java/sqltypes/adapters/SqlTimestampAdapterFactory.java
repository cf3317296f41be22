/*
 * Creates a SqlTimestampAdapter only for the raw type java.sql.Timestamp, returning null for all
 * other types.
 */
package sqltypes.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.sql.Timestamp;
import java.util.Date;

public class SqlTimestampAdapterFactory implements TypeAdapterFactory {
    @Override public final TypeAdapter create(Gson gson, com.google.gson.reflect.TypeToken type) {
        if (type.getRawType() == Timestamp.class) {
            // Asks the same Gson for its java.util.Date adapter, so timestamps follow whatever
            // date handling that Gson is set up with.
            final TypeAdapter delegate = gson.getAdapter(Date.class);
            return new SqlTimestampAdapter(delegate);
        }
        return null;
    }
}
