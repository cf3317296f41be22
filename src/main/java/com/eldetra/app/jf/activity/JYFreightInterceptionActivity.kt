/*
 * Builds the freight-interception screen. getLayout inflates the layout, looks up six child views
 * and packs them into binding. onCreate then limits what the price field accepts, attaches click
 * listeners to the switch icon and the confirm button, adds the refresh image and starts loading
 * configuration in a lifecycle-bound coroutine. Every statement after super.onCreate reads binding
 * with !!, so getLayout must already have filled it by then.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.R
import com.eldetra.app.jf.widgets.JYTitleBar
import databinding.FreightInterceptionBinding
import holder.LazyHolder
import kotlinx.coroutines.launch
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.UserService
import app.util.DecimalInputFilter
import app.util.EmojiFilter
import views.ViewFinder

class JYFreightInterceptionActivity : BaseKotlinActivity() {
    
    companion object {
        const val DEFAULT_INDEX = 0
    }
    
    /**
     * Stays null until getLayout finds every required view; any binding!! read before that throws.
     */
    var binding: FreightInterceptionBinding? = null
    var interceptFlag: String? = null
    /**
     * Kotlin Lazy: the UserService proxy is created on the first read of .value and the same
     * instance is reused afterwards, with the default synchronized initialization.
     */
    val userServiceLazy = lazy { RetrofitHelper.getService().create(UserService::class.java) }
    
    // Inflates the layout and looks up every required child view
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_freight_interception, null, false)
        // id is overwritten before each lookup, so when a lookup returns null it still holds that
        // view's ID. For example, if note is missing, the exception names R.id.note and the later
        // lookups never run.
        var id = R.id.bottom_content_layout
        val bottomContentLayout = ViewFinder.findChildView(id, view) as RelativeLayout?
        if (bottomContentLayout != null) {
            id = R.id.confirm
            val confirm = ViewFinder.findChildView(id, view) as TextView?
            if (confirm != null) {
                id = R.id.note
                val note = ViewFinder.findChildView(id, view) as TextView?
                if (note != null) {
                    id = R.id.price
                    val price = ViewFinder.findChildView(id, view) as EditText?
                    if (price != null) {
                        id = R.id.switch_iv
                        val switchIv = ViewFinder.findChildView(id, view) as ImageView?
                        if (switchIv != null) {
                            id = R.id.titleBar
                            val titleBar = ViewFinder.findChildView(id, view) as JYTitleBar?
                            if (titleBar != null) {
                                // Assumes the layout root is a LinearLayout; any other root fails
                                // here with ClassCastException, not the NullPointerException
                                // below.
                                val root = view as LinearLayout
                                binding = FreightInterceptionBinding(root, bottomContentLayout, confirm, note, price, switchIv, titleBar)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    
    override fun getBottomInsetView(): View {
        return binding!!.bottomContentLayout as RelativeLayout
    }
    
    override fun getReturnView(): JYTitleBar {
        return binding!!.titleBar as JYTitleBar
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Setup price input filters
        (binding!!.price as EditText).filters = arrayOf<InputFilter>(
            EmojiFilter(),
            DecimalInputFilter(0)
        )
        
        // Setup click listeners
        (binding!!.switchIv as ImageView).setOnClickListener(FreightInterceptionClickListener(this, 0))
        (binding!!.confirm as TextView).setOnClickListener(FreightInterceptionClickListener(this, 1))
        
        // Add refresh image
        addRefreshImage()
        
        // Runs in lifecycleScope, so the load is cancelled when the activity is destroyed.
        lifecycleScope.launch { loadFreightConfig() }
    }
}
