/*
 * Okio async timeout tied to one socket. When the deadline passes, timedOut closes the socket.
 * newTimeoutException builds the SocketTimeoutException reported to callers.
 */
package app.socket;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import okio.AsyncTimeout;

/**
 * A timeout that closes the underlying socket when it fires.
 */
public final class SocketTimeout extends AsyncTimeout {
   public final Socket socket;

   public SocketTimeout(Socket socket) {
      this.socket = socket;
   }

   @Override public final IOException newTimeoutException(IOException cause) {
      SocketTimeoutException ioe = new SocketTimeoutException("timeout");
      // The cause is attached only when one is given, so callers can see the underlying
      // IOException.
      if (cause != null) {
         ioe.initCause(cause);
      }
      return ioe;
   }

   @Override public final void timedOut() {
      Socket socket = this.socket;
      try {
         socket.close();
      } catch (Exception e) {
         SocketUtil.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
      } catch (AssertionError e) {
         if (SocketUtil.isGetsockNameError(e)) {
            SocketUtil.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
         } else {
            throw e;
         }
      }
   }
}
