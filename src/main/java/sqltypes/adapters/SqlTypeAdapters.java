/*
 * Checks once, when the class loads, whether java.sql classes exist on the platform. If they do,
 * it exposes two SqlTypeFactory instances and an immutable list of the Time, Date and Timestamp
 * adapter factories. If not, both type fields are null and FACTORIES is empty, so code can
 * register FACTORIES without checking SQL_AVAILABLE.
 */
package sqltypes.adapters;

import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class SqlTypeAdapters {
   public static final boolean SQL_AVAILABLE;

   public static SqlTypeFactory DATE_TYPE;
   public static SqlTypeFactory TIMESTAMP_TYPE;

   public static List<TypeAdapterFactory> FACTORIES;

   static {
      boolean sqlAvailable;
      try {
         // Loading by name lets the class itself load on runtimes without java.sql; a missing
         // class sets the flag to false.
         Class.forName("java.sql.Date");
         sqlAvailable = true;
      }
      catch (ClassNotFoundException classNotFound) {
         sqlAvailable = false;
      }
      SQL_AVAILABLE = sqlAvailable;

      if (sqlAvailable) {
         DATE_TYPE = new SqlTypeFactory(0, Date.class);
         TIMESTAMP_TYPE = new SqlTypeFactory(1, Timestamp.class);

         // Each factory matches a different exact raw type, so the list order does not change
         // which adapter a type gets.
         FACTORIES = Collections.unmodifiableList(Arrays.<TypeAdapterFactory>asList(
                 SqlTimeAdapter.FACTORY,
                 SqlDateAdapter.FACTORY,
                 SqlTimestampAdapter.FACTORY
         ));
      }
      else {
         DATE_TYPE = null;
         TIMESTAMP_TYPE = null;

         // Also immutable, so callers cannot add factories when java.sql is absent.
         FACTORIES = Collections.emptyList();
      }
   }
}
