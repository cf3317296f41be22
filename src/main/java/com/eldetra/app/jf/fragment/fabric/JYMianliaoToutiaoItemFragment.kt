/*
 * Shows a list of headline items that come from the fragment arguments, with no network request.
 * findViews looks up three required views and wraps them in a SharedHelper. It then wires the back
 * icon and the edge bar, sets up the RecyclerView, and fills a MultiTypeAdapter from the model's
 * hot_news. The code casts primary to RelativeLayout and secondary to RecyclerView, matching the
 * order passed to the constructor. binding is set in findViews and cleared in onDestroyView, so
 * every binding!! access holds only between those two calls.
 */
package com.eldetra.app.jf.fragment.fabric

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import app.adapter2.MultiTypeAdapter
import app.media.SharedHelper
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.TouTiaoBean
import com.eldetra.app.jf.fragment.circle.ClickActionListener
import com.eldetra.app.jf.model.MianliaoNewsMainModel
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.evvevik.app.framework.fragment.LazyFragment
import androidx.core.content.ContextCompat
import views.ViewFinder

class JYMianliaoToutiaoItemFragment : LazyFragment() {
    var binding: SharedHelper? = null
    var newsModel: MianliaoNewsMainModel? = null

    override fun setLayoutView(): Int {
        return R.layout.fragment_mianliao_toutiao_base_common
    }

    override fun findViews(rootView: View) {
        // Each lookup throws a NullPointerException that names the missing resource, so a layout
        // without one of these ids fails here and not on a later cast.
        val icon_back = ViewFinder.findChildViewById(R.id.icon_back, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.icon_back))
        val rl_tou_tiao_title_container = ViewFinder.findChildViewById(R.id.rl_tou_tiao_title_container, rootView) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.rl_tou_tiao_title_container))
        val tou_tiao_common_recyclerview = ViewFinder.findChildViewById(R.id.tou_tiao_common_recyclerview, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tou_tiao_common_recyclerview))

        binding = SharedHelper(tou_tiao_common_recyclerview, icon_back, rl_tou_tiao_title_container)

        icon_back.setOnClickListener(ClickActionListener(this, 1))

        //Edge配置
        val config = EdgeBarConfig(true, false, binding!!.primary as RelativeLayout, false)
        // The root view, the title container and the list are all passed to the edge bar along
        // with the config built just above.
        EdgeBar.setupWithRoot(requireActivity(), config, rootView, binding!!.primary as RelativeLayout, binding!!.secondary as RecyclerView)

        //model
        try {
            // A missing argument, or one of another type, leaves newsModel null through the safe
            // cast, and the list then stays empty; the catch only logs other failures.
            newsModel = arguments?.getSerializable("model") as? MianliaoNewsMainModel
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val context = (binding!!.secondary as RecyclerView).context
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (binding!!.secondary as RecyclerView).layoutManager = linearLayoutManager
        (binding!!.secondary as RecyclerView).setHasFixedSize(true)
        // The default animator is cast to SimpleItemAnimator so that change animations can be
        // turned off; a null animator skips this step.
        val animator = (binding!!.secondary as RecyclerView).itemAnimator
        if (animator != null) {
            (animator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        val drawableResource = ContextCompat.getDrawable((binding!!.secondary as RecyclerView).context, R.drawable.shape_tou_tiao_common_list_decoration)
        if (drawableResource != null) {
            // Orientation 1 is DividerItemDecoration.VERTICAL, so the drawable is drawn between
            // rows; if the drawable can't be resolved, no divider is added.
            val itemDecoration = DividerItemDecoration((binding!!.secondary as RecyclerView).context, 1)
            itemDecoration.setDrawable(drawableResource)
            (binding!!.secondary as RecyclerView).addItemDecoration(itemDecoration)
        }

        val adapter = MultiTypeAdapter(mContext, 1)
        (binding!!.secondary as RecyclerView).adapter = adapter

        //非接口接口加载数据
        if (newsModel != null) {
            // The list is cleared and then refilled, so the items come only from this model; no
            // notify call follows.
            val newsModelList: List<TouTiaoBean> = newsModel!!.hot_news
            adapter.items.clear()
            adapter.items.addAll(newsModelList)
        }
    }

    override fun setViewListener() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the helper releases its references to the destroyed view hierarchy; a later
        // view creation builds a new one in findViews.
        binding = null
    }
}
