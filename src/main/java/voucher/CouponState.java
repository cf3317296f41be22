package voucher;

/**
 * States of a coupon list: the coupon screen opens one list per state and the adapter styles its
 * rows by it. UNKNOWN loads nothing. The code is the number the server takes as the list's status.
 */
public enum CouponState {
    VALID(1),
    USED(2),
    EXPIRED(3),
    UNKNOWN(-1);

    private final int value;

    CouponState(int value) {
        this.value = value;
    }

    public int code() {
        return value;
    }
}
