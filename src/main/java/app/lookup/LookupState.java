package app.lookup;

/**
 * One slot of the subscription registry's pool of four lookup states. The registry only keeps the
 * slots; nothing reads a state's contents yet.
 */
public final class LookupState {
}
