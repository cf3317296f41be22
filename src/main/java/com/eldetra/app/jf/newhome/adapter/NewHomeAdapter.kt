/*
 * Feeds the home screen's RecyclerView from a list of HomeItem values held in an AsyncListDiffer.
 * submitList hands each new list to the differ, and the count, view type and binding all read
 * differ.currentList. getItemViewType maps each item class to a number, onCreateViewHolder maps
 * the same number to a layout and builds a NewHomeItemViewHolder, and onBindViewHolder calls the
 * holder's binder for that class. Items of type 0 get the plain layout and are filled by
 * bindPlain, which falls back to firstAd for their picture and title.
 */
package com.eldetra.app.jf.newhome.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.collection.UiCallback
import app.ui.handler.ClickActionHandler
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateClickListener
import com.eldetra.app.jf.bean.HomeItem
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.newhome.NewHomeFragment
import contract.ItemClickListener
import image.ImageLoader

/**
 * The home page list: one row per HomeItem, diffed on the background thread. Cards and floors with
 * their own binding in NewHomeItemViewHolder use it (banner, channel grid, headlines, double
 * adverts, shop rows, hot videos); every other item shows its image and title, and a tap on it goes to the
 * first commit's listener for its floor, else to onItemClick.
 */
class NewHomeAdapter(
    private val fragment: NewHomeFragment,
    private val onItemClick: (HomeItem) -> Unit,
    private val statTracker: UiCallback
) : RecyclerView.Adapter<NewHomeItemViewHolder>(), ItemClickListener {

    /**
     * Both callbacks compare by equals. Any change to an item therefore makes it a different item:
     * the row is removed and inserted, not rebound in place. areContentsTheSame only runs on items
     * already found equal, so it always returns true.
     */
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<HomeItem>() {
        override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean = oldItem == newItem
    })

    /**
     * The diff runs off the main thread, so currentList still shows the old list right after this
     * returns. A list submitted before the last diff finishes replaces it.
     */
    fun submitList(items: List<HomeItem>) {
        differ.submitList(items)
    }

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * These numbers must match the ones onCreateViewHolder turns into layouts. Any class not
     * listed, such as FloorTitle or Divider, gets 0 and the plain layout.
     */
    override fun getItemViewType(position: Int): Int = when (differ.currentList[position]) {
        is HomeItem.HomeTextilesVenuesCard -> 1
        is HomeItem.LiveInspectCard -> 2
        is HomeItem.StoreDirectSupplyCard -> 3
        is HomeItem.CloudWarehouseGoodsCard -> 4
        is HomeItem.LikeProduct -> 5
        is HomeItem.QualityGoodsFloor -> 6
        is HomeItem.CloudWarehouseBannerFloor -> 7
        is HomeItem.BannerSection -> 8
        is HomeItem.MenuSection -> 9
        is HomeItem.HeadlineSection -> 10
        is HomeItem.DoubleAdFloor -> 11
        is HomeItem.HotShopFloor -> 12
        is HomeItem.PopularityStoreRowFloor -> 13
        is HomeItem.HotVideoFloor -> 14
        else -> 0
    }

    /**
     * A viewType missing from the list falls to the plain layout, which bindPlain expects to hold
     * new_home_item_image and new_home_item_title.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewHomeItemViewHolder {
        val layout = when (viewType) {
            1 -> R.layout.new_home_item_textiles_venues
            2 -> R.layout.new_home_item_live_inspect
            3 -> R.layout.new_home_item_store_direct_supply
            4 -> R.layout.new_home_item_cloud_goods
            5 -> R.layout.new_home_item_like_product
            6 -> R.layout.new_home_item_quality_goods
            7 -> R.layout.new_home_item_cloud_banner
            8 -> R.layout.new_home_item_banner
            9 -> R.layout.new_home_item_menu
            10 -> R.layout.new_home_item_headline
            11 -> R.layout.new_home_item_double_ad
            12 -> R.layout.new_home_item_hot_shop
            13 -> R.layout.new_home_item_popularity_store
            14 -> R.layout.new_home_item_hot_video
            else -> R.layout.new_home_item_plain
        }
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the layout params of the row's root are taken from it.
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // The adapter passes itself as the holder's ItemClickListener, so all holders share this
        // one instance.
        return NewHomeItemViewHolder(view, fragment, this, statTracker)
    }

    override fun onBindViewHolder(holder: NewHomeItemViewHolder, position: Int) {
        // The position is stored on the holder before any binder runs, so the stored value is the
        // position of the item now bound.
        holder.itemPosition = position
        when (val item = differ.currentList[position]) {
            is HomeItem.HomeTextilesVenuesCard -> holder.bindTextilesVenues(item)
            is HomeItem.LiveInspectCard -> holder.bindLiveInspect(item)
            is HomeItem.StoreDirectSupplyCard -> holder.bindStoreDirectSupply(item)
            is HomeItem.CloudWarehouseGoodsCard -> holder.bindCloudWarehouseGoods(item)
            is HomeItem.LikeProduct -> holder.bindLikeProduct(item)
            is HomeItem.QualityGoodsFloor -> holder.bindQualityGoods(item)
            is HomeItem.CloudWarehouseBannerFloor -> holder.bindCloudWarehouseBanner(item)
            is HomeItem.BannerSection -> holder.bindBanner(item)
            is HomeItem.MenuSection -> holder.bindMenu(item)
            is HomeItem.HeadlineSection -> holder.bindHeadline(item)
            is HomeItem.DoubleAdFloor -> holder.bindDoubleAd(item)
            is HomeItem.HotShopFloor -> holder.bindHotShop(item)
            is HomeItem.PopularityStoreRowFloor -> holder.bindPopularityStore(item)
            is HomeItem.HotVideoFloor -> holder.bindHotVideo(item)
            else -> bindPlain(holder, item)
        }
    }

    private fun bindPlain(holder: NewHomeItemViewHolder, item: HomeItem) {
        val view = holder.itemView
        // The !! makes a layout without these two ids fail here, at bind time.
        val image = view.findViewById<ImageView>(R.id.new_home_item_image)!!
        val title = view.findViewById<TextView>(R.id.new_home_item_title)!!
        val ad = firstAd(item)
        // Order of choice: a FloorTitle uses its URL, else its defaultImageRes, where 0 counts as
        // no resource. A LikeTitle uses only its URL, and anything else uses its first ad's img.
        // For example, a FloorTitle with a null URL and defaultImageRes 0 gives null, so the image
        // is hidden.
        val imageModel: Any? = when (item) {
            is HomeItem.FloorTitle -> item.titleImageUrl ?: item.defaultImageRes.takeIf { it != 0 }
            is HomeItem.LikeTitle -> item.titleImageUrl
            else -> ad?.img
        }
        if (imageModel != null) {
            image.visibility = View.VISIBLE
            ImageLoader.load(imageModel, image)
        } else {
            image.visibility = View.GONE
        }
        val text: String? = when (item) {
            is HomeItem.FloorTitle -> item.title
            is HomeItem.HomeTextilesVenuesTitle -> item.title
            is HomeItem.MenuSection -> item.menus.joinToString("  ") { it.name ?: "" }
            is HomeItem.HotWordSection -> item.words.joinToString("  ") { it.title ?: "" }
            is HomeItem.HeadlineSection -> item.headlines.joinToString("\n") { it.title ?: "" }
            else -> ad?.title
        }
        title.text = text ?: ""
        // A null text is set as "" and also hides the title, so a recycled row keeps neither old
        // text nor space for it.
        title.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A Divider's height is turned from dp to pixels; at density 3, heightDp 8 gives 24 px.
        // Every other item resets it to 0 so a recycled divider view does not keep its height.
        if (item is HomeItem.Divider) {
            view.minimumHeight = (item.heightDp * view.resources.displayMetrics.density).toInt()
        } else {
            view.minimumHeight = 0
        }
        // A listener is set on every bind, which replaces the one from the view's last item. Only
        // these four classes get a special handler; all others call onItemClick with the bound
        // item.
        view.setOnClickListener(
            when (item) {
                is HomeItem.AdImageFloor -> ClickActionHandler(20, holder, item)
                is HomeItem.BannerAdFloor -> ClickActionHandler(24, item, image)
                is HomeItem.PopularityGoodsCard -> AiCreateClickListener(holder, item.adModel, item, 2)
                is HomeItem.HotBrandCard -> AiCreateClickListener(holder, item.adModel, item, 5)
                else -> View.OnClickListener { onItemClick(item) }
            }
        )
    }

    /**
     * Each list-backed item gives its first element, or null when the list is empty. Paired floors
     * try their slots in order, so a DoubleAdFloor with a null left gives its right, and a
     * StoreDirectSupplyFloor tries left, rightTop, then rightBottom.
     */
    companion object {
        /** The first ad an item carries, if any. */
        @JvmStatic
        fun firstAd(item: HomeItem): ADModel? = when (item) {
            is HomeItem.BannerSection -> item.banners.firstOrNull()
            is HomeItem.HeadlineSection -> item.headlines.firstOrNull()
            is HomeItem.HotShopFloor -> item.items.firstOrNull()
            is HomeItem.BrandFloor -> item.items.firstOrNull()
            is HomeItem.ShopFloor -> item.items.firstOrNull()
            is HomeItem.AdImageFloor -> item.adModel
            is HomeItem.DoubleAdFloor -> item.left ?: item.right
            is HomeItem.StoreDirectSupplyFloor -> item.left ?: item.rightTop ?: item.rightBottom
            is HomeItem.HotBrandCard -> item.adModel
            is HomeItem.PopularityGoodsCard -> item.adModel
            is HomeItem.BannerAdFloor -> item.adModel
            is HomeItem.PopularityStoreTopFloor -> item.items.firstOrNull()
            is HomeItem.PopularityStoreRowFloor -> item.rowItems.firstOrNull()
            is HomeItem.HotActivityFloor -> item.items.firstOrNull()
            else -> null
        }
    }
}
