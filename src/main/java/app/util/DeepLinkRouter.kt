/*
 * Routes a link to a screen or web page by its type string. openLink may first fire a background
 * request keyed by amsId. It then opens sysweb links in the system viewer without login, and
 * requires a logged-in account with an appid for every other type. Dispatch is a chain of string
 * comparisons on type, with each branch reading targetId, url and extra as it needs. UniMpLauncher
 * calls back into it when a mini program sends its openActivity action, passing an empty source,
 * and no state is kept between calls.
 */
package app.util

import aimaterial.AiMaterialLauncher
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.JYAuctionDetailActivity
import com.eldetra.app.jf.activity.JYDraftChannelActivity
import com.eldetra.app.jf.activity.JYMemberActivity
import com.eldetra.app.jf.activity.JYPhase3MarketActivity
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.activity.JYStarGoodsActivity
import com.eldetra.app.jf.activity.auction.JYAuctionActivity
import com.eldetra.app.jf.activity.fabric.JYShellFabricActivity
import com.eldetra.app.jf.activity.login.JYLoginActivity
import com.eldetra.app.jf.activity.newProductChannel.activity.NewProductChannelActivity
import com.eldetra.app.jf.activity.newcomer.NewcomerChannelActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AOneKeyInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiDanpinInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHuaxingInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiImageCreateActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiMianLiaoInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiModelInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiVideoCreateActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiZhilinInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.FailJobFragment
import com.eldetra.app.jf.activity.threemarket.JYThreeMarketStoreDetailActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.boutique.JYBoutiquePavilionActivity
import com.eldetra.app.jf.boutique.JYBoutiquePavilionDetailActivity
import com.eldetra.app.jf.groupbuying.GroupBuyingMainActivity
import com.eldetra.app.jf.main.search.JYSearchResultActivity
import com.eldetra.app.jf.manager.httpManager.BackgroundRequest
import com.eldetra.app.jf.packaging.activity.MaterialPackagingHomeActivity
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.GoodsMsListActivity
import com.eldetra.app.jf.tools.UniBean
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import navigation.ActivityNavigator

object DeepLinkRouter {
    /**
     * Returns true when a branch started something, or for xcx the result of the WeChat send.
     * Returns false for a null context, a missing login, an unknown or null type, a branch whose
     * required field is empty, or any exception. Type comparisons use == or TextUtils.equals, and
     * both treat null as unequal, so a null type matches no branch. Several branches open a screen
     * with no arguments and ignore targetId, url and extra.
     */
    @JvmStatic
    fun openLink(
        context: Context?,
        amsId: String?,
        source: String?,
        type: String?,
        targetId: String?,
        url: String?,
        extra: String?,
    ): Boolean {
        // Checked first, so a null context neither fires the request below nor opens the login
        // page.
        if (context == null) return false

        // No request for the search-result source or for ai_img_create links
        if (!TextUtils.isEmpty(amsId) && !"搜索结果页爆款推荐".equals(source) && !"ai_img_create".equals(type)) {
            // Fired before the login check and before type matching, so it happens even when the
            // link later fails, is unknown or sends the user to log in.
            BackgroundRequest.requestByUrl(amsId)
        }

        // Everything from here sits in one try, so a failing !! on a null argument, a bad toInt or
        // a short uniapp id list ends as a printed stack trace and false rather than a crash.
        try {
            // sysweb is the only type opened without login: the url goes to ACTION_VIEW for the
            // system to resolve, and an empty url falls through to the final false.
            if ("sysweb" == type) {
                if (!TextUtils.isEmpty(url)) {
                    val parsed = Uri.parse(url)
                    val intent = Intent().apply {
                        this.action = Intent.ACTION_VIEW
                        data = parsed
                    }
                    context.startActivity(intent)
                    return true
                }
            } else {
                // Require logged-in user with appid for all other types
                val account = JFApplication.getInstance().account
                // An account that exists but has an empty appid counts as logged out: the login
                // page opens and false is returned without looking at the type.
                if (account == null || TextUtils.isEmpty(account.appid)) {
                    JYLoginActivity.startLoginPage(context)
                    return false
                }

                if ("uniapp" == type) {
                    // targetId must hold at least two ;-separated segments, and its first two
                    // become the UniBean's second and third arguments, with url as the first. For
                    // example "abc;102;" splits to abc, 102 and an empty string, the trailing
                    // empty one is dropped, and abc and 102 are passed. A null targetId or url, or
                    // fewer than two segments, throws and ends in false.
                    val parts = targetId!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                    UniMpLauncher.openMiniProgram(
                        context,
                        UniBean(url!!, parts.get(0), parts.get(1)),
                        null
                    )
                    return true
                } else if ("ai_img_create" == type) {
                    // targetId picks the AI screen: three fixed paths are handled here and the
                    // prompt paths in the when below, and this branch returns true after starting
                    // any of them.
                    if ("/fail/task" == targetId) {
                        ActivityNavigator.startFragment(context, FailJobFragment::class.java, null)
                    } else if ("/case/list" == targetId) {
                        // For this path amsId and extra carry integers, and the ai_img_create
                        // check above keeps amsId from also being sent as a request. For example
                        // amsId "12" and extra "3" open with 12 and 3, while a non-numeric or null
                        // value throws and yields false.
                        AiMaterialLauncher.open(
                            context,
                            amsId!!.toInt(),
                            extra!!.toInt()
                        )
                    } else if ("/history/card" == targetId) {
                        val intent = Intent()
                        // extra is forwarded unchanged as the taskBean string extra.
                        intent.putExtra("taskBean", extra)
                        intent.setClass(context, AiImageCreateActivity::class.java)
                        context.startActivity(intent)
                    } else {
                        // Each /prompt path maps to one info or create screen, and the intent
                        // carries no extras, so that screen gets no id from the link.
                        val aiIntent: Intent? =
                            when (targetId) {
                                "/prompt/mianliao" -> Intent(
                                    context,
                                    AiMianLiaoInfoActivity::class.java
                                )

                                "/prompt/replace" -> Intent(
                                    context,
                                    AiHuaxingInfoActivity::class.java
                                )

                                "/prompt/expand" -> Intent(
                                    context,
                                    AiDanpinInfoActivity::class.java
                                )

                                "/prompt/truing" -> Intent(
                                    context,
                                    AiZhilinInfoActivity::class.java
                                )

                                "/prompt/model" -> Intent(
                                    context,
                                    AiModelInfoActivity::class.java
                                )

                                "/prompt/content" -> Intent(
                                    context,
                                    AOneKeyInfoActivity::class.java
                                )

                                "/prompt/video" -> Intent(
                                    context,
                                    AiVideoCreateActivity::class.java
                                )

                                else -> null
                            }

                        context.startActivity(aiIntent)
                    }
                    return true
                } else if (TextUtils.equals(type, "new_comer")) {
                    context.startActivity(Intent(context, NewcomerChannelActivity::class.java))
                    return true
                } else if (TextUtils.equals(type, "seckill")) {
                    GoodsMsListActivity.openGoodsDetailActivity(context)
                    return true
                } else if (TextUtils.equals(type, "ai_fabric")) {
                    AiMaterialLauncher.open(context, 0, 0)
                    return true
                } else {
                    if ("web" == type) {
                        if (!TextUtils.isEmpty(url)) {
                            JYWebH5Activity.startPage(context, "积分抽奖", "", 1, false)
                            return true
                        }
                    } else if (TextUtils.equals("sign", type)) {
                        JYWebH5Activity.startPage(context, "我的签到", "", 8, false)
                        return true
                    } else if (TextUtils.equals("store", type)) {
                        // Store and goods links need a non-empty targetId; when it is empty the
                        // branch is skipped and the method falls through to false.
                        if (!TextUtils.isEmpty(targetId)) {
                            val intent = Intent(
                                context,
                                JYShopDetailNewActivity::class.java
                            )
                            intent.putExtra("id", targetId)
                            context.startActivity(intent)
                            return true
                        }
                    } else if (TextUtils.equals("goods", type)) {
                        if (!TextUtils.isEmpty(targetId)) {
                            GoodsDetailActivity.openGoodsDetailActivity(context, targetId!!, "")
                            return true
                        }
                    } else if ("xph" == type) {
                        val intent = Intent(context, JYStarGoodsActivity::class.java)
                        // extra is an optional title, and the screen opens whether or not it is
                        // set.
                        if (!TextUtils.isEmpty(extra)) {
                            intent.putExtra("title_name", extra)
                        }
                        context.startActivity(intent)
                        return true
                    } else if ("news" == type) {
                        if (!TextUtils.isEmpty(targetId)) {
                            // The page address is built from targetId and the appid of the account
                            // that the login check above already found with a non-empty appid.
                            JYWebH5Activity.startPage(
                                context,
                                "",
                                "https://www.shop-portal.example/default.php?act=news_detail&id=" + targetId + "&uid=" + JFApplication.getInstance().account!!.appid,
                                0,
                                true
                            )
                            return true
                        }
                    } else if ("mianliao" == type) {
                        context.startActivity(Intent(context, JYShellFabricActivity::class.java))
                        return true
                    } else if (TextUtils.equals("reward", type)) {
                        JYWebH5Activity.startPage(context, "抽奖活动", "", 5, true)
                        return true
                    } else if ("auction" == type) {
                        // An empty targetId opens the auction list; otherwise the detail of that
                        // auction opens under auctionid. Both return true.
                        if (TextUtils.isEmpty(targetId)) {
                            context.startActivity(Intent(context, JYAuctionActivity::class.java))
                            return true
                        } else {
                            val intent = Intent(context, JYAuctionDetailActivity::class.java)
                            intent.putExtra("auctionid", targetId)
                            context.startActivity(intent)
                            return true
                        }
                    } else if ("91buy" == type) {
                        return true
                    } else if ("weburl" == type) {
                        if (!TextUtils.isEmpty(url)) {
                            // Read tpl, url and act from the query string
                            val param: List<String> =
                                url!!.substring(url.lastIndexOf("?") + 1).split("&")
                            var tpl = ""
                            var templateUrl = ""
                            var act = ""
                            for (o in param) {
                                // Segments are tested with contains in the order tpl, url, act, so
                                // a segment holding more than one key goes to the first that
                                // matches. The value starts after the last occurrence of that key
                                // and is not URL-decoded.
                                if (o.contains("tpl=")) {
                                    tpl = o.substring(o.lastIndexOf("tpl=") + 4)
                                } else if (o.contains("url=")) {
                                    templateUrl = o.substring(o.lastIndexOf("url=") + 4)
                                } else if (o.contains("act=")) {
                                    act = o.substring(o.lastIndexOf("act=") + 4)
                                }
                            }
                            JYWebH5Activity.startTemplatePage(
                                context,
                                true,
                                "",
                                tpl,
                                templateUrl,
                                act,
                                false
                            )
                            return true
                        }
                    } else if ("webh5" == type) {
                        if (!TextUtils.isEmpty(url)) {
                            // extra doubles as the page title. When it is empty the title is blank
                            // and the last argument is true, so that flag is on exactly when no
                            // title is given.
                            val isLoading = TextUtils.isEmpty(extra)
                            JYWebH5Activity.startPage(
                                context,
                                if (!TextUtils.isEmpty(extra)) extra else "",
                                url,
                                0,
                                isLoading
                            )
                            return true
                        }
                    } else if (TextUtils.equals("search_goods", type)) {
                        if (!TextUtils.isEmpty(extra)) {
                            // The search starts only with a non-empty extra, passed as the first
                            // argument; otherwise the method falls through to false.
                            JYSearchResultActivity.start(context, extra, false, null)
                            return true
                        }
                    } else if (TextUtils.equals("fine_store", type)) {
                        // Like auction: a targetId opens that pavilion's detail under
                        // key_boutique_pavilion_id, and an empty one opens the pavilion list.
                        if (!TextUtils.isEmpty(targetId)) {
                            val intent = Intent(
                                context,
                                JYBoutiquePavilionDetailActivity::class.java
                            )
                            intent.putExtra("key_boutique_pavilion_id", targetId)
                            context.startActivity(intent)
                            return true
                        } else {
                            context.startActivity(
                                Intent(
                                    context,
                                    JYBoutiquePavilionActivity::class.java
                                )
                            )
                            return true
                        }
                    } else if (TextUtils.equals("fuliao", type)) {
                        context.startActivity(
                            Intent(
                                context,
                                MaterialPackagingHomeActivity::class.java
                            )
                        )
                        return true
                    } else if (TextUtils.equals("bazaar", type)) {
                        context.startActivity(
                            Intent(
                                context,
                                JYPhase3MarketActivity::class.java
                            )
                        )
                        return true
                    } else if (TextUtils.equals("rz_bazaar", type)) {
                        // rz_bazaar opens the store as a web page, while urz_bazaar below opens a
                        // native store screen with storeId; both need a non-empty targetId.
                        if (!TextUtils.isEmpty(targetId)) {
                            JYWebH5Activity.startStorePage(context, true, "", targetId, null)
                            return true
                        }
                    } else if (TextUtils.equals("urz_bazaar", type)) {
                        if (!TextUtils.isEmpty(targetId)) {
                            val intent = Intent(
                                context,
                                JYThreeMarketStoreDetailActivity::class.java
                            )
                            intent.putExtra("storeId", targetId)
                            context.startActivity(intent)
                            return true
                        }
                    } else if (TextUtils.equals("plus", type)) {
                        context.startActivity(Intent(context, JYMemberActivity::class.java))
                        return true
                    } else if ("broadcast" == type) {
                        if (!TextUtils.isEmpty(url)) {
                            // Same handling as webh5 except for the mode value 13 passed to
                            // startPage.
                            val isLoading: Boolean = TextUtils.isEmpty(extra)
                            JYWebH5Activity.startPage(
                                context,
                                if (!TextUtils.isEmpty(extra)) extra else "",
                                url,
                                13,
                                isLoading
                            )
                            return true
                        }
                    } else if ("new_info" == type) {
                        context.startActivity(
                            Intent(
                                context,
                                NewProductChannelActivity::class.java
                            )
                        )
                        return true
                    } else if (TextUtils.equals("selective", type)) {
                        if (!TextUtils.isEmpty(url)) {
                            // Same as webh5, including the mode value 0.
                            val isLoading: Boolean = TextUtils.isEmpty(extra)
                            JYWebH5Activity.startPage(
                                context,
                                if (!TextUtils.isEmpty(extra)) extra else "",
                                url,
                                0,
                                isLoading
                            )
                            return true
                        }
                    } else if (TextUtils.equals("byp", type)) {
                        context.startActivity(
                            Intent(
                                context,
                                GroupBuyingMainActivity::class.java
                            )
                        )
                        return true
                    } else if (TextUtils.equals("picture", type)) {
                        context.startActivity(Intent(context, JYDraftChannelActivity::class.java))
                        return true
                    } else if (TextUtils.equals("xcx", type)) {
                        // Launches a WeChat mini program, with targetId as its user name and url
                        // as the path inside it; either may be null here.
                        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                        val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
                        req.userName = targetId
                        req.path = url
                        req.miniprogramType = 0
                        // Unlike the other branches, the result is whatever sendReq returns, so a
                        // request the WeChat API does not send gives false.
                        return api.sendReq(req)
                    } else if ("video" == type) {
                        // The url goes straight to the navigator with an empty first argument, and
                        // this branch returns true whatever url holds.
                        ActivityNavigator.startVideo(context, "", url)
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions are only printed, and the caller sees false, the same as for an unmatched
            // type.
            e.printStackTrace()
        }

        // Reached by an unknown type, an empty required field, or a caught exception.
        return false
    }
}
