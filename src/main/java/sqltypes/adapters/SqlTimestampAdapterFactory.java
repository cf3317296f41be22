package sqltypes.adapters;

import com.google.gson.Gson;
import com.google.gson.y_2;
import com.google.gson.z_2;

import java.sql.Timestamp;
import java.util.Date;

public class SqlTimestampAdapterFactory implements z_2 {
    @Override public final y_2 a(Gson gson, com.google.gson.reflect.TypeToken type) {
        if (type.getRawType() == Timestamp.class) {
            // Reuses the adapter Gson holds for java.util.Date, so Timestamp uses the same format.
            final y_2 delegate = gson.i(Date.class);
            return new SqlTimestampAdapter(delegate);
        }
        return null;
    }
}
