package app.socket;

import java.util.logging.Logger;


public abstract class SocketUtil {
   /**
    * The logger name is fixed, not derived from this class.
    */
   public static final Logger logger = Logger.getLogger("okio.Okio");

   // True for an error that has a cause and whose message contains "getsockname failed".
   public static final boolean isGetsockNameError(AssertionError e) {
      return e.getCause() != null && e.getMessage() != null && kotlin.text.StringsKt.contains(e.getMessage(), "getsockname failed", false);
   }
}
