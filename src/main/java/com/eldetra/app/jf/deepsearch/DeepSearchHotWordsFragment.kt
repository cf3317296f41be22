/*
 * Shows a list of hot words that can be tapped, and asks the shared view model for a new set when
 * the view is created and when tvChange is pressed. The results come back through the uiEvents
 * observer, which is handed to UiCallback with code 10. Taps go to AiCreateListener with code 12.
 * The adapter holds the hotWords instance itself, so changing that list in place changes what the
 * adapter shows.
 */
package com.eldetra.app.jf.deepsearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.collection.UiCallback
import app.listener2.ObserverFunctionWrapper
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateListener
import com.eldetra.app.jf.databinding.FragmentDeepSearchHotWordsBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DeepSearchHotWordsFragment : Fragment() {
    lateinit var deepSearchActivity: DeepSearchActivity
    lateinit var binding: FragmentDeepSearchHotWordsBinding
    val viewModel: DeepSearchViewModel by activityViewModels()
    /**
     * This same instance is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    val hotWords = mutableListOf<String>()

    /**
     * Throws UninitializedPropertyAccessException before onCreateView has run.
     */
    internal fun getBinding(): FragmentDeepSearchHotWordsBinding {
        return binding
    }

    internal fun getViewModel(): DeepSearchViewModel {
        return viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        deepSearchActivity = context as DeepSearchActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeepSearchHotWordsBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built for each view, but it reuses hotWords, so words already loaded
        // show again after the view is recreated.
        getBinding().recycler.adapter =
            DeepSearchHotWordsAdapter(R.layout.item_ai_hot_words, hotWords)
        (getBinding().recycler.adapter as DeepSearchHotWordsAdapter).setOnItemClickListener(
            AiCreateListener(this, 12)
        )

        // Requested before the observer is registered; the observer can still receive a result
        // that arrives later, while the view is at least started.
        getViewModel().loadChatHistory()

        // Bound to the view lifecycle, so a recreated view does not stack observers. The hot words
        // arrive as a JSONArray and refill the list.
        getViewModel().uiEvents.observe(viewLifecycleOwner, ObserverFunctionWrapper(UiCallback(this, 10), 10))

        with(getBinding().tvChange) {
            setOnClickListener {
                // Fetches a new set; the observer above refills the list.
                getViewModel().loadChatHistory()
            }
        }
    }

    internal inner class DeepSearchHotWordsAdapter(
        layoutResId: Int,
        data: MutableList<String>
    ) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        override fun convert(
            helper: BaseViewHolder,
            item: String
        ) {
            helper.setText(R.id.text, item)
        }
    }
}
