package device;

/**
 * The device's UT id as the pay SDK reads it.
 */
public final class UtdidRecord {
    public String utdid;
}
