package com.eldetra.app.jf.fragment.circle

import android.app.Activity
import com.eldetra.app.jf.event.LoaderListener
import com.evvevik.app.framework.fragment.BaseFragment

/** Shows the circle fragment's loading image while a share is prepared. */
class CircleShareLoader(private val fragment: BaseFragment) : LoaderListener {
    override fun beginLoad() {
        fragment.showLoadImg()
    }

    override fun endLoad() {
        fragment.dismissLoadImg()
    }

    override fun getContext(): Activity = fragment.requireActivity()
}
