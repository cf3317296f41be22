/*
 * A checked exception that carries an integer code alongside its message, read back through
 * getCode.
 */
package app.error;

public final class CodedException extends Exception {

    private final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
