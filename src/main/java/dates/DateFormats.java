package dates;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared date format for time stamps in generated file names.
 */
public final class DateFormats {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);

    private DateFormats() {
    }
}
