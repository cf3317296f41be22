/*
 * Shows a shop card image from the "cardurl" extra with a save action. getLayout collects the
 * title bar, card image and save text into a PopupDialogHolder, and onCreate then sizes the card,
 * loads the image and wires the save click to ActivityClickHandler with code 16.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.jf.listener.ActivityClickHandler
import app.util3.DeviceUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.widgets.JYTitleBar
import views.ViewFinder
import image.ImageLoader
import bindings.PopupDialogHolder

class ShopCardShareActivity : BaseKotlinActivity() {

    var binding: PopupDialogHolder? = null
    var cardUrl: String? = null

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_shop_card_share, null, false)
        // id always holds the last looked-up view, so the exception names the first missing one.
        // The load view must exist but is not kept.
        var id = R.id.card_share_head
        val bar = ViewFinder.find(id, view) as JYTitleBar?
        if (bar != null) {
            id = R.id.iv_card
            val view1 = ViewFinder.find(id, view) as ImageView?
            if (view1 != null) {
                id = R.id.load
                if (ViewFinder.find(id, view) as ImageView? != null) {
                    id = R.id.store_card_save
                    val view2 = ViewFinder.find(id, view) as TextView?
                    if (view2 != null) {
                        val layout1 = view as RelativeLayout
                        binding = PopupDialogHolder(layout1, bar, view1, view2, 11)
                        return layout1
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getReturnView(): JYTitleBar? {
        // The non-null assertion relies on getLayout having filled binding first.
        return binding!!.titleBar as JYTitleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardUrl = intent.getStringExtra("cardurl")
        val layoutParams = (binding!!.cardImage as ImageView).layoutParams as FrameLayout.LayoutParams
        // Width is the screen width minus 40dp, and height keeps a 335:490 ratio using integer
        // division. For example, 1080px minus 120px gives 960, and 960*490/335 = 1404.
        layoutParams.width = DeviceUtils.getScreenWidth(this)- DeviceUtils.dpToPx(40,this)
        layoutParams.height = (((DeviceUtils.getScreenWidth(this)- DeviceUtils.dpToPx(40,this))*490)/335)
        (binding!!.cardImage as ImageView).layoutParams = layoutParams
        ImageLoader.loadWithFallback(this, cardUrl, binding!!.cardImage as ImageView, R.mipmap.image_load)
        (binding!!.saveButton as TextView).setOnClickListener(ActivityClickHandler(this, 16))

    }
}
