package app.dispatch3;

/**
 * The request a call was made for.
 */
public interface Request {
}
