/*
 * Turns values emitted by a flow into UI updates on the activity, dialog, fragment or custom view
 * passed as payload, with kind choosing the branch and so the types that payload and value must
 * have. Kinds 0, 2 and 4 take an image URL, drop any fragment tagged "model", swap two layout
 * sections and load the image with Glide. Kind 1 forwards two ints to a status update, and kind 3
 * swaps a dialog icon. Kind 5 refreshes a fragment's prop list and builds its category tabs once,
 * kind 6 sets option defaults on a GongyiView, and kind 7 and every other kind inflate a flexbox
 * list into KuanShiView or PaishejiaoduView.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.view.GongyiView
import com.eldetra.app.jf.activity.roughSketch.aicreate.view.KuanShiView
import com.eldetra.app.jf.activity.roughSketch.aicreate.view.PaishejiaoduView
import com.eldetra.app.jf.bean.AIKuanShi
import com.eldetra.app.jf.bean.AIOptionEvent
import com.eldetra.app.jf.view.CommonNextTextView
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.FlowCollector
import listener.TabSelectedHandler

// kind picks which screen or view the collected value is applied to
class AiOptionCollector(
    val payload: Any,
    val kind: Int
) : FlowCollector<Any?> {
    /**
     * The casts of payload and value follow kind, so a collector built with a kind that does not
     * match its payload or the flow's element type fails with a cast exception when a value
     * arrives.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val imageUrl = value as String
                // An empty URL leaves the screen as it is: the fragment stays and no section is
                // swapped.
                if (!TextUtils.isEmpty(imageUrl)) {
                    val act = payload as AOneKeyInfoActivity
                    // When no fragment is tagged "model", findFragmentByTag returns null and only
                    // the layout swap below happens.
                    val frag = act.supportFragmentManager.findFragmentByTag("model")
                    frag?.let { f: Fragment ->
                        val sfm = act.supportFragmentManager
                        val fragmentTransaction = sfm.beginTransaction()
                        fragmentTransaction.remove(f)
                        // commit() schedules the removal rather than running it at once, so the
                        // fragment can still be attached while the lines below run.
                        fragmentTransaction.commit()
                    }
                    // After an image arrives only btnLayout is shown; btnLayout2 is hidden.
                    act.binding.btnLayout2.visibility = View.GONE
                    act.binding.btnLayout.visibility = View.VISIBLE
                    val customRoundImageView = act.binding.appBarLayout as CustomRoundImageView
                    if (!TextUtils.isEmpty(imageUrl)) {
                        // The same default drawable is the placeholder while loading and the image
                        // shown when loading fails, so a bad URL still leaves a picture in place.
                        Glide.with(customRoundImageView).load(imageUrl)
                            .error(R.drawable.img_default_popular_products_type_2)
                            .placeholder(R.drawable.img_default_popular_products_type_2)
                            .into(customRoundImageView)
                    }
                }
            }

            1 -> {
                val arr = value as IntArray
                // The array needs at least two entries; they are passed in order, e.g. [3, 1]
                // becomes updateStatusText(3, 1).
                val first = arr[0]
                val second = arr[1]
                val history = (payload as AiHistoryActivity)
                history.updateStatusText(first, second)
            }

            2 -> {
                val avatarStr = value as String
                // Same steps as kind 0 on AiVideoCreateActivity: a non-empty URL removes the
                // "model" fragment, hides footerCard, shows contentFrame and loads into
                // avatarView.
                if (!TextUtils.isEmpty(avatarStr)) {
                    val act2 = payload as AiVideoCreateActivity
                    var frag2: Fragment? = act2.supportFragmentManager.findFragmentByTag("model")
                    frag2?.let {
                        val sfm = act2.supportFragmentManager
                        val fragmentTransaction = sfm.beginTransaction()
                        fragmentTransaction.remove(it)
                        fragmentTransaction.commit()
                    }
                    (act2.binding.footerCard as MaterialCardView).visibility = View.GONE
                    (act2.binding.contentFrame as FrameLayout).visibility = View.VISIBLE
                    val roundImageView = act2.binding.avatarView as CustomRoundImageView
                    if (!TextUtils.isEmpty(avatarStr)) {
                        Glide.with(roundImageView).load(avatarStr)
                            .error(R.drawable.img_default_popular_products_type_2)
                            .placeholder(R.drawable.img_default_popular_products_type_2)
                            .into(roundImageView)
                    }
                }
            }

            3 -> {
                // Casting to Number accepts Int, Long or any other numeric value, which is then
                // truncated to Int.
                val index = (value as Number).toInt()
                val dialog = payload as AiWaterDialog
                // This branch only ever sets tipShown to true, never back to false.
                if (index == 2) dialog.tipShown = true
                // Indexes 0 and 1 pick icon_ai_water_of; every other index, e.g. 2 or -1, picks
                // icon_ai_water_on.
                val signRes = when (index) {
                    0, 1 -> R.drawable.icon_ai_water_of
                    else -> R.drawable.icon_ai_water_on
                }
                (dialog.binding.primary as ImageView).setImageResource(signRes)
            }

            4 -> {
                val imgStr = value as String
                if (!TextUtils.isEmpty(imgStr)) {
                    // Same steps as kind 0 on AiZhilinInfoActivity: a non-empty URL removes the
                    // "model" fragment, hides weightText, shows listAdapter and loads into
                    // colorText.
                    val act4 = payload as AiZhilinInfoActivity
                    val frag4 = act4.supportFragmentManager.findFragmentByTag("model")
                    frag4?.let { f ->
                        val sfm4 = act4.supportFragmentManager
                        val fragmentTransaction4 = sfm4.beginTransaction()
                        fragmentTransaction4.remove(f)
                        fragmentTransaction4.commit()
                    }
                    (act4.binding.weightText as com.google.android.material.card.MaterialCardView).visibility = View.GONE
                    (act4.binding.listAdapter as FrameLayout).visibility = View.VISIBLE
                    val img4 = act4.binding.colorText as com.eldetra.app.jf.widgets.CustomRoundImageView
                    if (!TextUtils.isEmpty(imgStr)) {
                        com.bumptech.glide.Glide.with(img4).load(imgStr)
                            .error(R.drawable.img_default_popular_products_type_2)
                            .placeholder(R.drawable.img_default_popular_products_type_2)
                            .into(img4)
                    }
                }
            }

            5 -> {
                val props = (value as AIOptionEvent).list
                val envFragment = payload as EnvPropsFragment
                envFragment.kuanShiList = props

                val mSelectedProps = envFragment.selectedProps
                // Selection is restored by name: when selectedProps is non-empty, each item's
                // isSelected becomes whether its name is in it; with nothing selected the flags
                // stay as they arrived.
                if (mSelectedProps.isNotEmpty()) {
                    props.forEach { item ->
                        item.isSelected = mSelectedProps.contains(item.name)
                    }
                }

                // Tabs are built only while the TabLayout is empty, so the categories come from
                // the first emitted list and later emissions keep the existing tabs and listener.
                if ((envFragment.binding.selectColumnCtb as TabLayout).tabCount == 0) {
                    // A category is the text before the first "/" in des, trimmed; LinkedHashSet
                    // drops repeats and keeps first-seen order, and a blank leading part adds
                    // nothing.
                    val secCats = LinkedHashSet<String>()
                    props.forEach { item ->
                        val parts = item.des.split("/")
                        if (parts.isNotEmpty() && !parts[0].isBlank()) {
                            secCats.add(parts[0].trim().toString())
                        }
                    }
                    // "家具" always becomes the first tab when present. Example: des values "B/x",
                    // "家具/y", "B/z" give the set {B, 家具}; "家具" is added here, then the loop adds
                    // only B, so the tabs read 家具, B.
                    if (secCats.contains("家具")) {
                        val homeTab = (envFragment.binding.selectColumnCtb as TabLayout).newTab()
                        homeTab.setText("家具")
                        (envFragment.binding.selectColumnCtb as TabLayout).addTab(homeTab)
                    }
                    secCats.forEach { cat ->
                        if (cat != "家具") {
                            val tab = (envFragment.binding.selectColumnCtb as TabLayout).newTab()
                            tab.setText(cat)
                            (envFragment.binding.selectColumnCtb as TabLayout).addTab(tab)
                        }
                    }
                    (envFragment.binding.selectColumnCtb as TabLayout).addOnTabSelectedListener(
                        TabSelectedHandler(envFragment, 1)
                    )
                }

                // These three calls run on every emission, after the list, the selection flags and
                // the tabs are in place.
                envFragment.refreshSecondaryCategories()
                envFragment.applyPropFilter()
                envFragment.updateSelectedCount()
            }

            6 -> {
                val gyList = (value as AIOptionEvent).list
                val gyView = payload as GongyiView
                // applySelection sees the list before any defaults below are written.
                gyView.applySelection(gyList)

                val gyViewModel = GongyiView.viewModelOf(gyView)
                // Defaults apply only when the view model has no tempAiTaskBean; otherwise the
                // list keeps whatever selection applySelection left.
                if (gyViewModel.tempAiTaskBean == null) {
                    // For types 8, 10, 11, 12 and 13 the first option is marked selected and its
                    // name is stored in the prompt JSON under aspect_ratio, image_size, num, style
                    // or language, replacing any earlier value for that key. These types need a
                    // non-empty list, and other types get no default.
                    when (gyView.type) {
                        8 -> {
                            gyList[0].isSelected = true
                            GongyiView.viewModelOf(gyView).mianliaoPromptCreateJsonObject.addProperty(
                                "aspect_ratio",
                                gyList[0].name
                            )
                        }

                        10 -> {
                            gyList[0].isSelected = true
                            GongyiView.viewModelOf(gyView).mianliaoPromptCreateJsonObject.addProperty(
                                "image_size",
                                gyList[0].name
                            )
                        }

                        11 -> {
                            gyList[0].isSelected = true
                            GongyiView.viewModelOf(gyView).mianliaoPromptCreateJsonObject.addProperty(
                                "num",
                                gyList[0].name
                            )
                        }

                        12 -> {
                            gyList[0].isSelected = true
                            GongyiView.viewModelOf(gyView).mianliaoPromptCreateJsonObject.addProperty(
                                "style",
                                gyList[0].name
                            )
                        }

                        13 -> {
                            gyList[0].isSelected = true
                            GongyiView.viewModelOf(gyView).mianliaoPromptCreateJsonObject.addProperty(
                                "language",
                                gyList[0].name
                            )
                        }
                    }
                }

                // goodsDetail is assigned and bindLayout runs after the defaults, so the bound
                // layout sees the flags set above.
                gyView.goodsDetail = gyList
                gyView.bindLayout()
            }

            7 -> {
                val kuanshiEvent = value as AIOptionEvent
                val ksList = kuanshiEvent.list
                val ksView = payload as KuanShiView
                // selectStyle runs on the list before it is stored in goodsDetail and drawn.
                ksView.selectStyle(ksList as MutableList<AIKuanShi>)
                ksView.goodsDetail = kuanshiEvent.list as MutableList<AIKuanShi>

                val layoutInflater = ksView.context.getSystemService("layout_inflater") as LayoutInflater
                val goodsDetailList = ksView.goodsDetail
                if (goodsDetailList != null) {
                    // Inflating with attachToRoot false gives the view ksView's layout params
                    // without attaching it; addView below attaches it once the list is set up.
                    val view = layoutInflater.inflate(R.layout.ai_kuanshi_view, ksView, false)
                    ksView.curentView = view

                    ksView.curentView
                    val recyclerView = ksView.curentView.findViewById<RecyclerView>(R.id.recycler)!!
                    // FlexboxLayoutManager wraps items onto new rows, and with nested scrolling
                    // off the list leaves scrolling to an enclosing scroll container.
                    recyclerView.setLayoutManager(FlexboxLayoutManager(recyclerView.context))
                    recyclerView.setNestedScrollingEnabled(false)
                    recyclerView.setAdapter(ksView.ListAdapter(goodsDetailList))

                    ksView.addView(ksView.curentView)
                }
            }

            else -> {
                // Every kind other than 0 to 7 lands here and treats payload as PaishejiaoduView;
                // the steps mirror kind 7, with selectCameraAngle in place of selectStyle and a
                // fixed title set on text10 before the list is filled.
                val camEvent = value as AIOptionEvent
                val camList = camEvent.list
                val camView = payload as PaishejiaoduView
                camView.selectCameraAngle(camList as MutableList<AIKuanShi>)
                camView.goodsDetail = camEvent.list as MutableList<AIKuanShi>

                val layInflater = camView.context.getSystemService("layout_inflater") as LayoutInflater
                val goodsDetailList = camView.goodsDetail
                if (goodsDetailList != null) {
                    val view2 = layInflater.inflate(R.layout.ai_kuanshi_view, camView, false)
                    camView.curentView = view2

                    camView.curentView
                    val ct = camView.curentView.findViewById<CommonNextTextView>(R.id.text10)!!
                    ct.setTvText("拍摄角度 (多选，每个角度生成1张图片) *")

                    val recyclerView = camView.curentView.findViewById<RecyclerView>(R.id.recycler)!!
                    recyclerView.setLayoutManager(FlexboxLayoutManager(recyclerView.context))
                    recyclerView.setNestedScrollingEnabled(false)
                    recyclerView.setAdapter(camView.ListAdapter(goodsDetailList))

                    camView.addView(camView.curentView)
                }
            }
        }
    }
}
