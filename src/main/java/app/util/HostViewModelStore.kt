/*
 * Shares one lazily created ViewModelStore among several lifecycle owners; each host is registered
 * at most once and given a VMStoreRegisterObserver built with this holder.
 */
package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.eldetra.app.jf.tools.VMStoreRegisterObserver

class HostViewModelStore : ViewModelStoreOwner {
    @JvmField
    val hosts: ArrayList<LifecycleOwner> = ArrayList<LifecycleOwner>()
    @JvmField
    var store: ViewModelStore? = null

    fun register(host: LifecycleOwner) {
        if (!hosts.contains(host)) {
            hosts.add(host)
            host.lifecycle.addObserver(VMStoreRegisterObserver(host, this))
        }
    }

    /**
     * Created on first access and then reused; if store is set to null, the next access makes a
     * fresh one.
     */
    override val viewModelStore: ViewModelStore
        get() {
            if (store == null) {
                store = ViewModelStore()
            }
            return store!!
        }
}
