/*
 * Turns a failed HTTP response on a wrapped HttpURLConnection into readable text. readErrorMessage
 * checks the status, then builds a line with the URL and status code and appends the error body if
 * the server sent one. close() disconnects the same connection, so the message is read before
 * closing.
 */
package app.bridge;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import app.typesystem.TaggedLogger;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    // Returns null for a 2xx response, otherwise a message with the URL, status code and error body.
    public final String readErrorMessage() {
        HttpURLConnection connection = this.connection;
        boolean success;
        try {
            // Integer division keeps the hundreds digit: 204/100 is 2 and counts as success, while
            // 404/100 is 4 and does not. A status that cannot be read is treated as failure.
            success = connection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
            success = false;
        }
        if (success) {
            return null;
        }
        try {
            // The status code is fetched again here; if that call throws, control goes to the
            // catch below.
            StringBuilder message = new StringBuilder()
                    .append("Unable to fetch ")
                    .append(connection.getURL())
                    .append(". Failed with ")
                    .append(connection.getResponseCode())
                    .append("\n");
            java.io.InputStream errorStream = connection.getErrorStream();
            if (errorStream == null) {
                return message.toString();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder builder;
            try {
                builder = new StringBuilder();
                // readLine strips line endings, so each line is ended with '\n' again and the body
                // ends with one.
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line);
                    builder.append('\n');
                }
            } finally {
                // A failure while closing is dropped so it cannot hide the body already read or an
                // error raised while reading.
                try {
                    reader.close();
                } catch (Exception ignored2) {
                }
            }
            return message.append(builder.toString()).toString();
        } catch (IOException error) {
            TaggedLogger.printer.log(android.util.Log.ERROR, error, "get error failed ");
            return error.getMessage();
        }
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
