/*
 * Deletes an address through the AddressService held in lengthLimitHolder, then closes the editor.
 * When fromWhere is 81, it first stores an AddressResultEvent marked deletedAddress in
 * CommonUtils.addressResult.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.widget.Toast
import app.util.CommonUtils
import com.eldetra.app.jf.bean.AddressBean
import com.eldetra.app.jf.event.AddressResultEvent
import com.eldetra.app.jf.net.AddressService
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun JYAddressEditorActivity.deleteAddress(address: AddressBean) {
    try {
        (this.lengthLimitHolder.value as AddressService).deleteAddressSuspend(address.address_id!!)
        try {
            if(fromWhere == 81){
                val result = AddressResultEvent(address, fromWhere)
                result.deletedAddress = true
                CommonUtils.addressResult = result
            }
            finish()
        } catch (e: Exception) {

        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that stopping the coroutine is not reported to the user as a
        // failed delete.
        throw e
    } catch (e: Exception) {
        // Any other failure shows its message and leaves the editor open.
        Toast.makeText(this, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
    }
}
