package bridge

import com.eldetra.app.jf.fragment.NewTabAccountFragment
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

/**
 * Pull-refresh movement listener; kind 13 serves a [NewTabAccountFragment], whose top background moves down with the
 * header as it is pulled.
 */
class RefreshDispatcher(private val target: Any, private val kind: Int) : SimpleMultiListener() {

    override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
        when (kind) {
            13 -> (target as NewTabAccountFragment).binding?.tabAccountIvTopImgBg?.translationY = offset.toFloat()
        }
    }
}
