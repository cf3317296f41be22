/*
 * Callback taking a list position and a VoucherType; VoucherDialog keeps one in its listener
 * field.
 */
package com.eldetra.app.jf.widgets;

import voucher.VoucherType;

public interface VoucherTypeListener {
    void onTypeSelected(int position, VoucherType type);
}
