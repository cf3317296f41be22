package app.jf.dispatch

import app.adapter2.ShopViewHolder
import app.adapter2.StoreCartAdapter
import voucher.VoucherType
import java.io.IOException

/**
 * index is a stream id for case 0 and a cartList position for every other case.
 */
class IndexedTask(val index: Int, val target: Any?, val argument: Any?, val caseIndex: Int) : Function0<Any?> {

    override fun invoke(): Any? = when (caseIndex) {
        // A failed reset write is not rethrown. It closes the connection with PROTOCOL_ERROR and
        // keeps the IOException.
        0    -> { target as FrameConnection; argument as ErrorCode; try { target.writer.sendReset(index, argument) } catch (e: IOException) { target.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e) }; Unit }
        else -> { target as StoreCartAdapter; target.activity.showVoucherPopup(VoucherType.STORE, target.data[index].voucher_store, (argument as ShopViewHolder).getBindingAdapterPosition(), target, target.data[index].store_id, null); Unit }
    }
}
