/*
 * Handles taps on the custom goods form, with the action chosen by kind. Kind 0 hides bottomView,
 * and kind 1 opens the image picker. Any other kind reads eight text fields and checks them in a
 * fixed order. When they pass, it shows the loading image and starts uploadCustomGoodsCoroutine in
 * the activity's lifecycleScope.
 */
package com.eldetra.app.jf.activity

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.RegexUtils
import kotlinx.coroutines.launch
import app.permission.FragmentHelper
import app.util.CommonUtils

class JYCustomGoodsClickListener(val activity: JYCustomGoodsActivity,
                                 val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                val c = activity
                // The activity's binding must be non-null here, or the !! throws.
                val binding = c.binding!!
                (binding.bottomView as RelativeLayout).setVisibility(View.GONE)
            }
            1 -> {
                val c = activity
                FragmentHelper.openImagePicker(c, false, false)
            }
            else -> {
                val c = activity
                // The form is checked and uploaded only once every required field is filled in.
                if (c.canAddToCart) {
                    val binding = c.binding!!
                    // Each value is the field's text as returned by SharedHelpers.textString, and
                    // it goes to the upload unchanged.
                    val selfSupport = SharedHelpers.textString(binding.editTextHomeTimeS2 as EditText)
                    val binding2 = c.binding!!
                    val isRefuse = SharedHelpers.textString(binding2.editTextHomeTimeD1 as EditText)
                    val binding3 = c.binding!!
                    val isSendVoucher = SharedHelpers.textString(binding3.editTextHomeTimeH2 as EditText)
                    val binding4 = c.binding!!
                    val price = SharedHelpers.textString(binding4.editTextHomeTimeH1 as EditText)
                    val binding5 = c.binding!!
                    val desc = SharedHelpers.textString(binding5.editTextHomeTimeS1 as EditText)
                    val binding6 = c.binding!!
                    val quantity = SharedHelpers.textString(binding6.editTextHomeTimeM2 as EditText)
                    val binding7 = c.binding!!
                    val weight = SharedHelpers.textString(binding7.minus as EditText)
                    val binding8 = c.binding!!
                    val rebateRatio = SharedHelpers.textString(binding8.editTextHomeTimeM1 as EditText)
                    // The first failing branch shows its toast and nothing is uploaded. An exact
                    // "0" gets its own message before the pattern checks, so "0.0" reaches the
                    // pattern toast instead.
                    when {
                        "0" == quantity -> {
                            CommonUtils.showToast("商品单价不能为0")
                        }
                        "0" == weight -> {
                            CommonUtils.showToast("商品重量不能为0")
                        }
                        // RegexUtils.isMatch matches the whole string, so "12" passes the integer
                        // pattern, "1.5" and "0.05" pass the decimal one, and "012" or "0.0" fail
                        // both.
                        !RegexUtils.isMatch("^[1-9]\\d*$", quantity) && !RegexUtils.isMatch("^[1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*$", quantity) -> {
                            CommonUtils.showToast("请输入正确的价格")
                        }
                        !RegexUtils.isMatch("^[1-9]\\d*$", weight) && !RegexUtils.isMatch("^[1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*$", weight) -> {
                            CommonUtils.showToast("请输入正确的重量")
                        }
                        // rebateRatio must be a positive whole number, so "0" and "1.5" are both
                        // rejected.
                        !RegexUtils.isMatch("^[1-9]\\d*$", rebateRatio) -> {
                            CommonUtils.showToast("请输入正确的数量")
                        }
                        else -> {
                            // Because the coroutine runs in lifecycleScope, it is cancelled when
                            // the activity's lifecycle is destroyed.
                            c.addRefreshImage()
                            c.lifecycleScope.launch { uploadCustomGoodsCoroutine(c, selfSupport, isRefuse, isSendVoucher, quantity, rebateRatio, weight, price, desc) }
                        }
                    }
                }
            }
        }
    }
}
