/*
 * Provides one focus listener shared by several screens, where kind chooses the target type.
 * target is cast to that type, so a kind paired with the wrong target throws ClassCastException,
 * and an unknown kind does nothing. Kind 0 drives the address editor's extra views. Kinds 1 to 3
 * store the focus state in a search screen's flag and show its clear control only while the field
 * is focused with text. Kind 4 watches a group of EditTexts and hides the keyboard.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.eldetra.app.jf.groupbuying.GroupBuyingSearchActivity
import com.eldetra.app.jf.main.search.JYSearchActivityV2
import com.eldetra.app.jf.packaging.activity.JYMaterialPackagingSearchActivity
import com.google.android.material.internal.ViewUtils

internal class SearchFocusChangeListener(private val target: Any, val kind: Int): View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> with(target as JYAddressEditorActivity) {
                if (hasFocus) {
                    if (getBinding().textBtn.visibility != View.VISIBLE) {
                        getBinding().textBtn.visibility = View.VISIBLE
                    }
                    if (getBinding().bannerViewPager.visibility != View.VISIBLE) {
                        getBinding().bannerViewPager.visibility = View.VISIBLE
                    }
                } else {
                    // The text is trimmed, so whitespace-only input counts as empty. For example,
                    // "  " on blur makes textBtn INVISIBLE, keeping its space, and makes
                    // bannerViewPager GONE.
                    if ((getBinding().tableLayout as EditText).text?.toString()?.trim().isNullOrEmpty()) {
                        if (getBinding().textBtn.visibility != View.INVISIBLE) {
                            getBinding().textBtn.visibility = View.INVISIBLE
                        }
                        if (getBinding().bannerViewPager.visibility != View.GONE) {
                            getBinding().bannerViewPager.visibility = View.GONE
                        }
                    }
                }
                // This runs on both focus gain and loss, even when no visibility changed.
                this.updateConfirmButtons()
            }
            1 -> with(target as GroupBuyingSearchActivity) {
                searchPending = hasFocus
                if (hasFocus) {
                    setClearButtonVisible(mBinding.searchEditText.text.length > 0)
                } else {
                    setClearButtonVisible(false)
                }
            }
            2 -> with(target as JYSearchActivityV2) {
                pendingSearch = hasFocus
                if (hasFocus) {
                    updateClearIcon((binding.j as EditText).text.length > 0)
                } else {
                    updateClearIcon(false)
                }
            }
            3 -> with(target as JYMaterialPackagingSearchActivity) {
                active = hasFocus
                with(binding) {
                    (e as ImageView).visibility =
                        if (hasFocus) {
                            // Null text counts as length 0, so the clear icon stays GONE.
                            if (((j as EditText).text?.length ?: 0) > 0) View.VISIBLE else View.GONE
                        } else {
                            View.GONE
                        }
                }
            }
            // 所有输入框都失去焦点时收起键盘
            4 -> with(target as Array<EditText>) {
                // When a field in the array gains focus, the loop finds it, so only a loss of
                // focus can lead to hiding the keyboard.
                var hasEditTextFocus = false
                for (editText in this) {
                    if (editText.hasFocus()) {
                        hasEditTextFocus = true
                        break
                    }
                }
                if (!hasEditTextFocus) {
                    ViewUtils.hideKeyboard(view, false)
                }
            }
        }

    }

}
