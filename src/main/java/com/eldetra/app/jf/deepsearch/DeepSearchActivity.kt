/*
 * Hosts the deep-search screen: it inflates a layout holding a title bar and a content frame, has
 * the view model place the first fragment into that frame, and sets up back handling and the
 * title-bar icons. binding is filled by getLayout and read by every later title-bar call, so
 * getLayout must run before the title-bar code in onCreate. onCreate also gives the view model its
 * chat adapter, HTTP client and request headers. onDestroy removes the layout listener kept under
 * tag -8 on the window's content view, the same tag the chat fragment writes.
 */
package com.eldetra.app.jf.deepsearch

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FinishOnBackCallback
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.SizeUtils
import com.xiaomi.push.B0_2
import androidx.lifecycle.ViewModelLazy
import format.StringFormatter
import okhttp3.Headers
import okhttp3.OkHttpClient

class DeepSearchActivity : BaseKotlinActivity() {


    val viewModelLazy =
        ViewModelLazy(
            DeepSearchViewModel::class,
            DeepSearchActivityStoreProducer(this),
            DeepSearchActivityFactoryProducer(this),
            DeepSearchActivityExtrasProducer(this),
        )

    val viewModel by viewModelLazy

    /**
     * Uses GONE rather than INVISIBLE, so a hidden search icon gives its width back to the title
     * bar's other children.
     */
    fun setSearchVisible(visible: Boolean) {
        (binding.c as JYTitleBar).getmIvSearch().visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Checks for content first, then new_monthly_titleBar; binding is built only when both exist,
     * with the title bar as binding.c, and the root LinearLayout is returned.
     */
    override fun getLayout(): View {
        val inflate = layoutInflater.inflate(R.layout.activity_deep_search, null, false)
        var id = R.id.content
        if (inflate.findViewById<FrameLayout?>(id) != null) {
            id = R.id.new_monthly_titleBar
            val newMonthlyTitleBar = inflate.findViewById<JYTitleBar?>(id)
            if (newMonthlyTitleBar != null) {
                binding = B0_2(inflate as LinearLayout, newMonthlyTitleBar)
                return binding.b as LinearLayout
            }
        }
        // id holds the last lookup made, so the message names the missing view: a missing content
        // frame reports content, and a missing title bar reports new_monthly_titleBar.
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun getReturnView(): JYTitleBar {
        return binding.c as JYTitleBar
    }

    lateinit var binding: B0_2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first fragment goes into the content frame that getLayout checked, with
        // INITIAL_VALUE (0) passed alongside it.
        viewModel.apply {
            showOrAddFragment(
                StringFormatter.beginTransaction(supportFragmentManager, supportFragmentManager),
                INITIAL_VALUE,
                R.id.content
            )
            chatAdapter = DeepSearchChatAdapter(this@DeepSearchActivity, viewModel)
            okHttpClient = OkHttpClient()

            headers = Headers.Builder().apply {
                add("Authorization", "Bearer app-YOUR_API_KEY")
                add("Content-Type", "application/json")
            }.build()
        }

        // Registered with this activity as the lifecycle owner, so the dispatcher drops the
        // callback once the activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            FinishOnBackCallback(this, 6, false)
        )
        (binding.c as JYTitleBar).setRightImageViewOnClickListener(ConfirmOrderClickListener(this, 20))
        (binding.c as JYTitleBar).apply {
            // The search icon starts hidden; the chat fragment shows it through setSearchVisible.
            getmIvSearch().visibility =
                View.GONE
            getmIvSearch().setImageResource(R.drawable.icon_ai_new)
            tvRightText.visibility = View.GONE
            // Both icons get the 24dp size and 12dp end margin from styleIconView.
            styleIconView(getmIvSearch())
            styleIconView(getmIvRightImg())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Remove the keyboard layout listener stored on the content view
        val decorView = getWindow().findViewById<View?>(android.R.id.content)
        if (decorView != null) {
            // Tag -8 holds the KeyboardHeightWatcher that the chat fragment installs; removing it
            // and clearing the tag stops the listener from running and drops the view's reference
            // to it after the activity ends.
            val tag = decorView.getTag(-8)
            if (tag is ViewTreeObserver.OnGlobalLayoutListener) {
                decorView.viewTreeObserver.removeOnGlobalLayoutListener(tag)
                decorView.setTag(-8, null)
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun styleIconView(view: ImageView) {
            // The cast requires the icon's parent to be a LinearLayout; any other parent throws
            // ClassCastException. Assigning layoutParams back makes the view lay out again with
            // the new size.
            val lp = view.layoutParams as LinearLayout.LayoutParams
            lp.width = SizeUtils.dp2px(24f)
            lp.height = SizeUtils.dp2px(24f)
            lp.marginEnd = SizeUtils.dp2px(12f)
            view.layoutParams = lp
        }
    }
}
