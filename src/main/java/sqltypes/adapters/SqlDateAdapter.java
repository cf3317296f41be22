package sqltypes.adapters;

import com.google.gson.Gson;
import com.google.gson.r_2;
import com.google.gson.y_2;
import com.google.gson.z_2;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Gson adapter for java.sql.Date, written and read as text in the pattern "MMM d, yyyy" using the
 * default locale and time zone.
 */
public final class SqlDateAdapter extends y_2 {
    public static final z_2 FACTORY = new z_2() {
        @Override public final y_2 a(Gson gson, U5.a_2 type) {
            // Returning null lets Gson try the next factory. Each match gets its own adapter, and
            // with it its own format instance.
            return type.getRawType() == Date.class ? new SqlDateAdapter() : null;
        }
    };

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    @Override public Date b(V5.a_2 in) {
        java.util.Date date;
        // 9 marks a JSON null token
        if (in.Q() == 9) {
            in.K();
            date = null;
        }
        else {
            String s = in.N();
            // SimpleDateFormat is not thread-safe, so parsing and formatting lock on this adapter.
            synchronized (this) {
                final TimeZone timeZone = dateFormat.getTimeZone();
                try {
                    date = dateFormat.parse(s);
                }
                catch (ParseException e) {
                    throw new r_2("Failed parsing '" + s + "' as SQL Date; at path " + in.w(), e);
                }
                finally {
                    // Puts back the zone held before parsing, in case parse changed it, so later
                    // calls use the same zone.
                    dateFormat.setTimeZone(timeZone);
                }
            }
        }
        // A JSON null gives null; otherwise the parsed milliseconds are copied into a
        // java.sql.Date.
        return date != null ? new Date(date.getTime()) : null;
    }

    @Override public void c(V5.b_2 out, Object value) {
        Date date = (Date) value;
        if (date == null) {
            out.v();
            return;
        }
        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = dateFormat.format(date);
        }
        out.F(dateFormatAsString);
    }
}
