package voucher;

/**
 * Coupon types. The order is relied on: the coupon tabs follow it (ALL and UNKNOWN get no tab) and
 * OrderTypeSwitchMap maps ordinals 1 to 4. The code is the number the server uses for the type.
 */
public enum VoucherType {
    NINE_ONE(1, "91券"),
    ACTIVITY(2, "优惠券"),
    STORE(3, "商家券"),
    GOODS(4, "商品券"),
    PROMOTION(5, "活动券"),
    ALL(0, "全部"),
    UNKNOWN(-1, "未知");

    private final int value;
    public final String typeDesc;

    VoucherType(int value, String typeDesc) {
        this.value = value;
        this.typeDesc = typeDesc;
    }

    public String code() {
        return String.valueOf(value);
    }

    public static VoucherType fromValue(int value) {
        for (VoucherType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }

    // A code that is no number throws NumberFormatException.
    public static VoucherType fromCode(String code) {
        return fromValue(Integer.parseInt(code));
    }
}
