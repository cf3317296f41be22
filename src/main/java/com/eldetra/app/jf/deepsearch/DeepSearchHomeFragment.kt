/*
 * Landing page of deep search. It loads the logo image with Glide and embeds
 * DeepSearchHotWordsFragment in hot_words_content. Its button asks the shared view model to put
 * fragment 2 and then fragment 1 into the activity's content container. When it is shown again
 * after being hidden, it puts back its own title, right icon and search visibility on the
 * activity's title bar.
 */
package com.eldetra.app.jf.deepsearch

import com.eldetra.app.jf.widgets.JYTitleBar
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.eldetra.app.jf.R
import com.eldetra.app.jf.databinding.FragmentDeepSearchHomeBinding
import com.bumptech.glide.Glide

class DeepSearchHomeFragment : Fragment() {
    private lateinit var activity: DeepSearchActivity
    private lateinit var binding: FragmentDeepSearchHomeBinding
    val viewModel: DeepSearchViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as DeepSearchActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeepSearchHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageUrl =
            "https://img3.cdn.example/qcloud/adv/20250520/20250520085247_7030919447.png"
        if (!TextUtils.isEmpty(imageUrl)) {
            // The same drawable is used as placeholder during loading and as fallback on error, so
            // the view is never left blank.
            Glide.with(binding.imageViewLogo)
                .load(imageUrl)
                .error(R.drawable.img_default_popular_products_type_2)
                .placeholder(R.drawable.img_default_popular_products_type_2)
                .into(binding.imageViewLogo)
        }

        // 热词
        childFragmentManager.commit {
            // Uses the child fragment manager, so the hot-words fragment lives and dies with this
            // fragment rather than with the activity.
            add(R.id.hot_words_content, DeepSearchHotWordsFragment())
        }
        binding.toChat.setOnClickListener {
            // History is added before chat; swapping the calls changes which one is added last.
            // The history is in place before the chat's transaction looks, so the chat's takes it away.
            activity.viewModel.showOrAddFragment(activity.supportFragmentManager.beginTransaction(), 2, R.id.content)
            // Runs any transaction the first call committed right away instead of on a later
            // main-thread pass, so the second call sees the result.
            activity.supportFragmentManager.executePendingTransactions()
            activity.viewModel.showOrAddFragment(activity.supportFragmentManager.beginTransaction(), 1, R.id.content)
        }
    }

    /**
     * Called only when a transaction shows or hides this fragment, not when it is first added, so
     * the title bar is not set here on first display.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            activity.setSearchVisible(false)
            (activity.binding.c as JYTitleBar).setTitleText("深度搜索")
            (activity.binding.c as JYTitleBar).setRightImageResource(R.drawable.icon_ai_histroy)
        }
    }
}
