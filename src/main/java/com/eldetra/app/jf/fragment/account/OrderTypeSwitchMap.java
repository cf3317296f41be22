/*
 * Builds a static table, sized to the number of VoucherType constants, for switching on a voucher
 * type. Slots 3, 4, 1 and 2 receive case numbers 1 to 4 and every other slot stays 0. Each store
 * catches NoSuchFieldError, so one failed store does not stop the others.
 */
package com.eldetra.app.jf.fragment.account;

import voucher.VoucherType;

public abstract class OrderTypeSwitchMap {
    public static final int[] $SwitchMap$voucher$VoucherType;

    static {
        int[] map = new int[VoucherType.values().length];
        try {
            map[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[4] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[1] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[2] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$voucher$VoucherType = map;
    }
}
