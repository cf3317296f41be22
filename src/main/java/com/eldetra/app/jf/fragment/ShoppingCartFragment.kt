/*
 * Runs the shopping cart screen: it inflates the cart layout, then wires the list,
 * pull-to-refresh, buttons and LiveData observers to the fragment-scoped ShoppingCartViewModule,
 * and builds a centred translucent loading frame with window parameters. Observers are
 * ShoppingCartCallback instances and button handlers are ShoppingCartActions instances, each
 * created with this fragment and an integer code. Login and cart-refresh events only set
 * needsRefresh, and onResume acts on that flag. The first resume after a view is created attaches
 * the adapter and queries the cart, while later resumes refresh only when flagged. checkout reads
 * the view model's selected id lists and either shows a confirmation dialog or opens the order
 * confirmation screen.
 */
package com.eldetra.app.jf.fragment

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JFActivity
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity
import com.eldetra.app.jf.adapter.ShoppingCartAdapterNew
import com.eldetra.app.jf.event.LoginSuccessEvent
import com.eldetra.app.jf.event.ShopRefreshEvent
import com.eldetra.app.jf.pay.dialog.ChooseSpecDialog
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.viewmodel.ShoppingCartViewModule
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvevik.app.framework.R.drawable
import com.umeng.analytics.MobclickAgent
import com.xiaomi.push.a1_2
import com.xiaomi.push.p2_2
import app.binding2.ShoppingCartBinding
import app.dialog.AlertDialogBuilder
import app.jf.dispatch.ActionDispatcher
import app.jf.dispatch.SwitchTask
import org.greenrobot.eventbus.Subscribe
import app.event.EventBus
import app.util.FunctionClickListener
import app.util.CommonUtils
import org.greenrobot.eventbus.ThreadMode

class ShoppingCartFragment : Fragment() {
    private lateinit var _binding: ShoppingCartBinding
    /**
     * Stays false from onViewCreated until the end of the first onResume, so a recreated view
     * attaches its adapter and queries the cart again.
     */
    private var _firstResumed = false

    // 是否正在加载
    var isLoading = false
    /**
     * When true, checkout shows a remove or move-to-favourites confirmation instead of ordering.
     */
    var isEditMode = false
    /**
     * Compared with the view ids of shopStockpile and shopCustomGoods in checkout to pick the
     * stockpile rule and the dialog text.
     */
    var selectedActionId = 0

    private lateinit var _goodsPopup: ChooseSpecDialog

    /**
     * Set by both event subscribers and cleared by onResume after it starts a refresh, so several
     * events before one resume cause a single refresh.
     */
    private  var needsRefresh = false

    /**
     * MAIN_ORDERED queues delivery on the main thread even when posted from it, so the flag
     * changes after the posting code returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun event(event: ShopRefreshEvent){
        needsRefresh = true

    }
    private lateinit var _loadingFrame: FrameLayout
    /**
     * Assigned only in onViewCreated, and only when a context is available.
     */
    lateinit var _windowManager: WindowManager
    private lateinit var _layoutParams: WindowManager.LayoutParams

    /**
     * These getters throw before their fields are set: binding is set in onCreateView, and
     * loadingFrame and layoutParams are set in onViewCreated.
     */
    val binding get() = _binding

    val loadingFrame get() = _loadingFrame

    val layoutParams get() = _layoutParams
    val goodsPopup get() = _goodsPopup

    /**
     * Scoped to the fragment, so the view model outlives view recreation and holds the cartAdapter
     * between views.
     */
    val viewModel by viewModels<ShoppingCartViewModule>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_shopping_cart, container, false)
        _binding = ShoppingCartBinding.bind(rootView)
        // 进来的话显示返回按钮，否则不显示
        activity?.let { activity ->
            if (activity !is JFActivity){
                binding.back.visibility = View.VISIBLE
                binding.back.setOnClickListener(FunctionClickListener(SwitchTask(activity, 19), 0))
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so events still reach the fragment while its
        // view is destroyed but not after the fragment itself is destroyed.
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        needsRefresh = true
    }

    override fun onPause() {
        super.onPause()
        // Uses the same page name as onPageStart in onResume so each visible period is counted
        // once.
        MobclickAgent.onPageEnd("主页面-购物车")
    }

    override fun onResume() {
        super.onResume()

        //刷新用户认证状态
        val account = JFApplication.getInstance().getAccount()
        // With no account, the banner and the verification notice keep their current state.
        if (account != null) {
            val check_status = account.check_status
            // Status "0" (not verified) and "1" (under review) hide the ad flipper and show a
            // notice that points and coupons can't be used yet; any other status hides the notice
            // and restarts the flipper.
            if (check_status == "1" || check_status == "0"){
                //判断是否展示刷新广告
                if(binding.viewFlipperTop.visibility ==View.VISIBLE) {
                    binding.viewFlipperTop.visibility = View.GONE
                    binding.viewFlipperTop.stopFlipping()
                }
                binding.llIsCheckedShop.visibility =View.VISIBLE
                binding.tvIsRenzhengShop.text = when (check_status) {
                    "0" -> "您还没有进行用户认证，暂时无法使用积分与优惠券！"
                    else -> "您的认证信息正在审核中，暂时无法使用积分与优惠券！"

                }

            }else {
                binding.llIsCheckedShop.visibility =View.GONE
                binding.viewFlipperTop.visibility =View.VISIBLE
                binding.viewFlipperTop.startFlipping()

            }

        }

         // onViewCreated runs before onResume, so cartAdapter is already built here; the
         // empty-state view is added before the first query.
         if (!_firstResumed) {
             binding.shopRec.adapter = viewModel.cartAdapter
             viewModel.addNoDataView()
             viewModel.queryCartList()
         }
         // 购物车改变需要刷新的
         else if (needsRefresh) {
             // Asks the refresh layout to refresh, which goes to the listener installed in
             // onViewCreated, and shows the next-step button again.
             binding.fragmentShopRefresh.autoRefresh()
             binding.shopNext.visibility = View.VISIBLE
             needsRefresh = false
         }

        MobclickAgent.onPageStart("主页面-购物车")

        // Set last so the checks above still see the value from before this resume.
        _firstResumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shopRec.setHasFixedSize(true)
        // Keeps up to 7 off-screen item views ready for reuse without rebinding.
        binding.shopRec.setItemViewCacheSize(7)
        binding.fragmentShopRefresh.setEnableLoadMore(false)
        binding.shopRec.layoutManager = FlexboxLayoutManager(context)
        // A new adapter is built for each view, replacing the one the view model held for a
        // previous view.
        viewModel.cartAdapter = ShoppingCartAdapterNew(viewModel)
        // Reset so the next onResume treats this view as new.
        _firstResumed = false
        _goodsPopup = ChooseSpecDialog()
        _goodsPopup.pushHelper = p2_2(this, 12)
        // loadingFrame, layoutParams and _windowManager are usable only if this block ran with a
        // non-null context.
        context?.let {
            _loadingFrame = FrameLayout(it)
            val image = ImageView(it, null, 0, R.style.load)
            image.setImageResource(drawable.loading_icon)
            _windowManager = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            _layoutParams = WindowManager.LayoutParams()
            layoutParams.format = PixelFormat.TRANSLUCENT //背景透明
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION //普通应用窗口
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT //宽度
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT //高度
            layoutParams.gravity = Gravity.CENTER
            loadingFrame.addView(image)
        }
        // Inside JFActivity, bottomView is null. Any other host also passes tabShopBottomLl as bottomView.
        if (requireActivity() is JFActivity){
                EdgeBar.setupWithRoot(
                    requireActivity(), EdgeBarConfig(
                        darkFont = true,
                        fitsTitleBar = binding.titleBar
                    ), rootView = binding.root, topView = binding.titleBar, bottomView = null
                )
            }
        else{
            EdgeBar.setupWithRoot(
                requireActivity(), EdgeBarConfig(
                    darkFont = true,
                    fitsTitleBar = binding.titleBar
                ), rootView = binding.root, topView = binding.titleBar, bottomView = binding.tabShopBottomLl
            )
        }

        // Bound to viewLifecycleOwner, so these observers detach when the view is destroyed and
        // are registered again for a new view.
        viewModel.showRefreshImage.observe(viewLifecycleOwner, ShoppingCartCallback(this, 9))

        viewModel.selectAll.observe(viewLifecycleOwner, ShoppingCartCallback(this, 0))
        viewModel.dismissRefreshImage.observe(viewLifecycleOwner, ShoppingCartCallback(this, 1))

        viewModel.netError.observe(viewLifecycleOwner, ShoppingCartCallback(this, 2))
        // If cart is null, no observer is registered for it.
        viewModel.cart?.observe(viewLifecycleOwner, ShoppingCartCallback(this, 3))

        viewModel.goodsNum.observe(viewLifecycleOwner, ShoppingCartCallback(this, 4))

        viewModel.plusTip.observe(viewLifecycleOwner, ShoppingCartCallback(this, 5))

        viewModel.plusDisCountViewModule.observe(
            viewLifecycleOwner,
            ShoppingCartCallback(this, 6)
        )
        viewModel.refreshList.observe(viewLifecycleOwner, ShoppingCartCallback(this, 7))
        viewModel.finishLoadMore.observe(viewLifecycleOwner, ShoppingCartCallback(this, 8))
        viewModel.cart_id.observe(viewLifecycleOwner, ShoppingCartCallback(this, 10))
        viewModel.createOrderBean.observe(viewLifecycleOwner, ShoppingCartCallback(this, 11))
        binding.fragmentShopRefresh.setOnRefreshLoadMoreListener(a1_2(this, 14))


        CommonUtils.setOnClickAction(binding.shopEdit, ShoppingCartActions(this, 4))
        CommonUtils.setOnClickAction(binding.shopHeji, ShoppingCartActions(this, 5))

        CommonUtils.setOnClickAction(binding.tabShopVipBeforeIvBuyVip, ShoppingCartActions(this, 6))
        CommonUtils.setOnClickAction(binding.shopNext, ShoppingCartActions(this, 7))
        CommonUtils.setOnClickAction(binding.shopSelect, ShoppingCartActions(this, 8))

        CommonUtils.setOnClickAction(binding.shopCleanOut, ShoppingCartActions(this, 0))
        CommonUtils.setOnClickAction(binding.shopCustomGoods, ShoppingCartActions(this, 1))

        CommonUtils.setOnClickAction(binding.intoCollect, ShoppingCartActions(this, 2))

        CommonUtils.setOnClickAction(binding.shopStockpile, ShoppingCartActions(this, 3))

    }



    /**
     * Checks run in order: nothing selected in either list gives a toast; stockpiling with any
     * storage item is refused; edit mode confirms a remove or a move to favourites; otherwise
     * stockpiling shows a storage notice, and any other action opens NewConfirmOrderActivity.
     */
    fun checkout() {
        val purList: List<String> = viewModel.tempSpecList
        val cangList: List<String> = viewModel.tempCangList
        if (purList.size == 0 && cangList.size == 0) {
            CommonUtils.showFormattedToast("请选择商品")
            return
        }
        if (selectedActionId == binding.shopStockpile.id &&  cangList.size>0) {
            CommonUtils.showFormattedToast("仓储商品不能囤货")
            return
        }
        if (isEditMode) {
            // Both dialogs in checkout hand the positive button to confirmListener, which decides
            // what happens on confirmation.
            val dialog = AlertDialogBuilder(context)
            dialog.type = 0
            dialog.setMessage(
                when(selectedActionId) {
                    binding.shopCustomGoods.id -> "确定把该商品移出采购车?"
                    else -> "是否确定移入收藏夹？"
                }
            )
            dialog.type = 1
            dialog.setPositiveText("确定")
            dialog.positiveListener = confirmListener
            dialog.build().show()
        } else {
            if (selectedActionId == binding.shopStockpile.id){
                val dialog = AlertDialogBuilder(context)
                dialog.type = 0
                dialog.setMessage("1.囤货进仓储，暂时不发货；\n2.仓储保存时限自入库日起6个月，超期将做报废处理，请知悉并及时关注您的仓储订单。")
                dialog.type = 1
                dialog.setPositiveText("确定")
                dialog.positiveListener = confirmListener
                dialog.build().show()


            } else{
                // With purList ["12","15"], the extra cart_ids is "12,15"; kunbang_cart_ids is
                // added only when tempKbList is non-empty.
                val intent = Intent(requireContext(), NewConfirmOrderActivity::class.java)
                intent.putExtra("cart_ids", purList.joinToString(","))
                if (viewModel.tempKbList.size > 0) {
                    intent.putExtra("kunbang_cart_ids", viewModel.tempKbList.joinToString(","))
                }
                startActivity(intent)

            }
        }
    }

    /**
     * A property initializer, so it is ready from construction even though it is declared after
     * checkout.
     */
    private val confirmListener = ConfirmOrderClickListener(this,26)


    /**
     * 展示广告
     */
    fun showAdBanner() {
        // A null list changes nothing; an empty list hides the flipper but still clears its views
        // and starts flipping.
        val ads = viewModel.adList
        if (ads != null) {
            if (ads.size > 0) {
                binding.viewFlipperTop.visibility = View.VISIBLE
            } else {
                binding.viewFlipperTop.visibility = View.GONE
            }
            // Clears earlier ad views so repeated calls do not stack duplicates.
            binding.viewFlipperTop.removeAllViews()
            //设置数据
            for (ad in ads) {
                val viewAd = ImageView(binding.viewFlipperTop.context)
                // Rounds the corners by 3dp, converted to pixels, after a centre crop; each ad
                // gets its own ImageView as a separate flipper page.
                Glide.with(viewAd)
                    .load(ad.img)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(SizeUtils.dp2px(3f))
                    )
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(viewAd)
                binding.viewFlipperTop.addView(viewAd)
                binding.viewFlipperTop.isAutoStart = true
            }
            // Each page shows for 5000 ms, so 3 ads take 15 seconds per full cycle.
            binding.viewFlipperTop.flipInterval = 5000
            binding.viewFlipperTop.startFlipping()
            // The listener receives the whole ad list rather than a single ad.
            binding.viewFlipperTop.setOnClickListener(
                FunctionClickListener(ActionDispatcher(29, this, ads), 0)
            )
        }
    }

}
