/*
 * Hosts a batch evaluation screen for several orders. The layout has five rating bars, a content
 * area, a success area and a success-number text. getLayout inflates the layout, checks all eight
 * required children and stores them with the root in a BatchEvaluateBinding. onCreate reads the
 * order ids and order size from the intent as strings, and registers ActivityClickHandler with
 * code 9 on the title bar's right text. getReturnView and onCreate both dereference binding with
 * !!, so both depend on getLayout having assigned it.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.widgets.JYTitleBar
import views.ViewFinder
import evaluate.BatchEvaluateBinding
import holder.LazyHolder
import app.service.ServiceFactory
import app.jf.listener.ActivityClickHandler

class JYBatchEvaluteActivity : BaseKotlinActivity() {
    val presenter = LazyHolder(ServiceFactory(3))
    /**
     * Nullable instead of lateinit: it stays null until getLayout finds every child, and the !!
     * uses below throw NullPointerException while it is still null.
     */
    var binding: BatchEvaluateBinding? = null

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_evalute_batch, null, false)
        val id: Int
        // Children are checked in the same order they are passed to BatchEvaluateBinding. The
        // first missing child decides which id the exception names. For example, a layout lacking
        // rt_evalute_service fails with that resource name even if later views are also absent.
        val title: JYTitleBar? = ViewFinder.findChild(R.id.batch_evalute_title_bar, view) as JYTitleBar?
        if (title != null) {
            val content: LinearLayout? = ViewFinder.findChild(R.id.ll_content, view) as LinearLayout?
            if (content != null) {
                val llSuccess: LinearLayout? = ViewFinder.findChild(R.id.ll_success, view) as LinearLayout?
                if (llSuccess != null) {
                    val goodEval: RatingBar? = ViewFinder.findChild(R.id.rt_evalute_good, view) as RatingBar?
                    if (goodEval != null) {
                        val send: RatingBar? = ViewFinder.findChild(R.id.rt_evalute_send, view) as RatingBar?
                        if (send != null) {
                            val service: RatingBar? = ViewFinder.findChild(R.id.rt_evalute_service, view) as RatingBar?
                            if (service != null) {
                                val supply: RatingBar? = ViewFinder.findChild(R.id.rt_evalute_supply, view) as RatingBar?
                                if (supply != null) {
                                    val totalgoods: RatingBar? = ViewFinder.findChild(R.id.rt_totalgoods, view) as RatingBar?
                                    if (totalgoods != null) {
                                        val successNumber: TextView? = ViewFinder.findChild(R.id.success_number, view) as TextView?
                                        if (successNumber != null) {
                                            binding = BatchEvaluateBinding(
                                                view as LinearLayout, title, content, llSuccess,
                                                goodEval, send, service, supply,
                                                totalgoods, successNumber
                                            )
                                            return view
                                        } else {
                                            id = R.id.success_number
                                        }
                                    } else {
                                        id = R.id.rt_totalgoods
                                    }
                                } else {
                                    id = R.id.rt_evalute_supply
                                }
                            } else {
                                id = R.id.rt_evalute_service
                            }
                        } else {
                            id = R.id.rt_evalute_send
                        }
                    } else {
                        id = R.id.rt_evalute_good
                    }
                } else {
                    id = R.id.ll_success
                }
            } else {
                id = R.id.ll_content
            }
        } else {
            id = R.id.batch_evalute_title_bar
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are read as strings and are null when the caller did not supply them;
        // nothing here parses or validates them.
        orderIds = intent.getStringExtra("orderids")
        orderSize = intent.getStringExtra("ordersize")
        (binding!!.batchEvaluteTitleBar as JYTitleBar).setRightTextViewOnClickListener(ActivityClickHandler(this, 9))
    }

    override fun getReturnView(): JYTitleBar {
        return binding!!.batchEvaluteTitleBar as JYTitleBar
    }

    /**
     * These are declared after onCreate in the source, but as properties they are initialised to
     * null at construction, before onCreate assigns them.
     */
    var orderIds: String? = null
    var orderSize: String? = null

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
