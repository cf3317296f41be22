/*
 * Shows the merchant verification form: code, name and phone inputs, an address field and a
 * get-code button. onCreateView checks that each required view exists and builds the binding,
 * which onViewCreated then uses to attach click handlers and prefill the phone number from the
 * current account. It shares the activity-scoped VerifyModule with VerifyFragment and its sibling
 * steps, and observes smsSendOk for the lifetime of its view.
 */
package com.eldetra.app.jf.activity.account.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.dialog.AddressSelectDialog
import app.util.FunctionClickListener
import binding.ActivityVrMerchantBinding
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.viewmodel.VerifyModule
import views.ViewFinder

class VerifyFragmentInfo : Fragment() {
    lateinit var binding: ActivityVrMerchantBinding
    val viewModelLazy = activityViewModels<VerifyModule>()
    var dialog: AddressSelectDialog? = null
    private val viewModel: VerifyModule
        get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_verify_info, container, false)
        // Look up the required child views; a missing one is reported by its resource name.
        var id = R.id.activity_user_verify_center_complaint_ll_editor_name
        // The editor row is only checked for existence and not kept in the binding; id records
        // each lookup, so the exception below names the missing view, e.g.
        // R.id.activity_user_verify_center_tv_address when that field is absent.
        if ((ViewFinder.findChildView(id, view) as LinearLayout?) != null) {
            id = R.id.activity_user_verify_center_et_code
            val etCode = ViewFinder.findChildView(id, view) as EditText?
            if (etCode != null) {
                id = R.id.activity_user_verify_center_et_name
                val etName = ViewFinder.findChildView(id, view) as EditText?
                if (etName != null) {
                    id = R.id.activity_user_verify_center_et_phone
                    val etPhone = ViewFinder.findChildView(id, view) as EditText?
                    if (etPhone != null) {
                        id = R.id.activity_user_verify_center_ll
                        // Looked up as a plain View with no cast, so any view type with this ID is
                        // accepted.
                        val ll = ViewFinder.findChildView<View>(id, view)
                        if (ll != null) {
                            id = R.id.activity_user_verify_center_tv_address
                            val tvAddress = ViewFinder.findChildView(id, view) as TextView?
                            if (tvAddress != null) {
                                id = R.id.activity_user_verify_center_tv_get_code
                                val tvGetCode = ViewFinder.findChildView(id, view) as TextView?
                                if (tvGetCode != null) {
                                    // The root cast happens only after all lookups succeed, so a
                                    // root that is not a CardView raises ClassCastException
                                    // instead of the missing-view error.
                                    val root = view as CardView
                                    binding = ActivityVrMerchantBinding(root, etCode, etName, etPhone, ll, tvAddress, tvGetCode)
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/name form of whichever ID failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Mode 1 requests an SMS code for the entered phone; mode 0 opens the address picker.
        binding.activityUserVerifyCenterTvGetCode.setOnClickListener(FunctionClickListener(VerifyFragmentClickHandler(this, 1), 0))
        binding.activityUserVerifyCenterActV.setOnClickListener(FunctionClickListener(VerifyFragmentClickHandler(this, 0), 0))
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack observers.
        viewModel.smsSendOk.observe(viewLifecycleOwner, Observer {
        })
        // With no account, account?.mobile is null and setText(null) leaves the phone field empty.
        val account = JFApplication.getInstance().account
        binding.activityUserVerifyCenterEtPhone.setText(account?.mobile)
    }


}
