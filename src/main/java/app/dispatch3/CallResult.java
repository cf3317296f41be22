/*
 * Read-only pairing of a request with the response it produced.
 */
package app.dispatch3;

public interface CallResult {
    Request getRequest();

    Response getResponse();
}
