package app.adapter2

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.model.VRStoreModel

/**
 * Taps in a VR store row: kind 0 (the VR button) opens the store's VR tour, any other kind (the
 * row) opens its shop page. A store without the needed link does nothing.
 */
class VrStoreClickListener(
    private val adapter: MultiTypeAdapter,
    private val holder: StoreVrViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val model = adapter.items[position] as VRStoreModel
        if (kind == 0) {
            if (!TextUtils.isEmpty(model.vr_url)) {
                JYWebH5Activity.startPage(v.context, model.tname, model.vr_url, 0, true)
            }
        } else if (!TextUtils.isEmpty(model.store_id)) {
            val intent = Intent(v.context, JYShopDetailNewActivity::class.java)
            intent.putExtra("id", model.store_id)
            v.context.startActivity(intent)
        }
    }
}
