/*
 * Builds the About screen: getLayout inflates the layout, checks that every required child view is
 * present and packs them into mBinding, and onCreate then wires the click handlers and fills in
 * the version line. Eight views get an AboutClickListener, each with its own code from 0 to 7. The
 * views read as mBinding.l and mBinding.k go through a FunctionClickListener with an
 * AboutPageTaskCallback instead. The title bar held in mBinding.b is also the return view, and
 * mBinding.h is the bottom inset view. The companion start opens a URL with a title in
 * JYWebH5Activity.
 */
package com.eldetra.app.jf.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.RoundImageView
import com.xiaomi.push.k1
import app.util.FunctionClickListener
import app.util.CommonUtils
import views.ViewLookup

/**
 * <pre>
 * desc    : 关于以及界面
 * </pre>
 */
class AboutNineOneActivity : BaseKotlinActivity() {

    /**
     * Set only in getLayout. Reading it before getLayout has run throws
     * UninitializedPropertyAccessException, so every other member here depends on that call coming
     * first.
     */
    lateinit var mBinding: k1

    override fun getBottomInsetView(): View {
        return mBinding.h as TextView
    }

    /**
     * Inflates without a parent, then looks up each required child by ID. If one is absent, it
     * throws a NullPointerException naming the resource, so a layout that lacks a view fails here
     * instead of at first use. The logo and the scroll view are only checked and not kept; the
     * other views are passed to the k1 constructor together with the root.
     */
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.about_nine_one_activity, null, false)
        // 缺少必需的子控件时抛出的异常
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        ViewLookup.findChildViewById(R.id.about_nine_one_iv_logo, view) as RoundImageView?
            ?: throw missingView(R.id.about_nine_one_iv_logo)
        ViewLookup.findChildViewById(R.id.about_nine_one_srv, view) as ScrollView?
            ?: throw missingView(R.id.about_nine_one_srv)
        val titleBar = ViewLookup.findChildViewById(R.id.about_nine_one_titleBar, view) as JYTitleBar?
            ?: throw missingView(R.id.about_nine_one_titleBar)
        val agreementPrivacy =
            ViewLookup.findChildViewById(R.id.about_nine_one_tv_agreement_privacy, view) as TextView?
                ?: throw missingView(R.id.about_nine_one_tv_agreement_privacy)
        val agreementService =
            ViewLookup.findChildViewById(R.id.about_nine_one_tv_agreement_service, view) as TextView?
                ?: throw missingView(R.id.about_nine_one_tv_agreement_service)
        val copyrightAndTrademark =
            ViewLookup.findChildViewById(R.id.about_nine_one_tv_copyright_and_trademark, view) as TextView?
                ?: throw missingView(R.id.about_nine_one_tv_copyright_and_trademark)
        val ipr = ViewLookup.findChildViewById(R.id.about_nine_one_tv_IPR, view) as TextView?
            ?: throw missingView(R.id.about_nine_one_tv_IPR)
        val legalDeclaration =
            ViewLookup.findChildViewById(R.id.about_nine_one_tv_legal_declaration, view) as TextView?
                ?: throw missingView(R.id.about_nine_one_tv_legal_declaration)
        val reportInfo = ViewLookup.findChildViewById(R.id.about_nine_one_tv_report_info, view) as TextView?
            ?: throw missingView(R.id.about_nine_one_tv_report_info)
        val statementsOnResponsibilities =
            ViewLookup.findChildViewById(R.id.about_nine_one_tv_statements_on_responsibilities, view) as TextView?
                ?: throw missingView(R.id.about_nine_one_tv_statements_on_responsibilities)
        val version = ViewLookup.findChildViewById(R.id.about_nine_one_tv_version, view) as TextView?
            ?: throw missingView(R.id.about_nine_one_tv_version)
        val text1 = ViewLookup.findChildViewById(R.id.text1, view) as TextView?
            ?: throw missingView(R.id.text1)
        val text2 = ViewLookup.findChildViewById(R.id.text2, view) as TextView?
            ?: throw missingView(R.id.text2)
        mBinding = k1(
            view as RelativeLayout, titleBar, agreementPrivacy, agreementService, copyrightAndTrademark,
            ipr, legalDeclaration, reportInfo, statementsOnResponsibilities, version, text1, text2
        )
        return mBinding.a as RelativeLayout
    }

    /**
     * This is the same title bar that onCreate gives the left-image click handler with code 1.
     */
    override fun getReturnView(): JYTitleBar = mBinding.b as JYTitleBar

    /**
     * Each AboutClickListener is built with this activity and a code that no other view here uses.
     * The version line is filled from CommonUtils.getVersionName; for example, a version name of
     * 2.1.0 is shown as Version 2.1.0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (mBinding.b as JYTitleBar).setLeftImageViewOnClickListener(AboutClickListener(this, 1))
        (mBinding.c as TextView).setOnClickListener(AboutClickListener(this, 2))
        (mBinding.d as TextView).setOnClickListener(AboutClickListener(this, 3))
        (mBinding.e as TextView).setOnClickListener(AboutClickListener(this, 4))
        (mBinding.l as TextView).setOnClickListener(FunctionClickListener(AboutPageTaskCallback(this, 0), 0))
        (mBinding.k as TextView).setOnClickListener(FunctionClickListener(AboutPageTaskCallback(this, 1), 0))
        (mBinding.f as TextView).setOnClickListener(AboutClickListener(this, 5))
        (mBinding.g as TextView).setOnClickListener(AboutClickListener(this, 6))
        (mBinding.i as TextView).setOnClickListener(AboutClickListener(this, 7))
        (mBinding.h as TextView).setOnClickListener(AboutClickListener(this, 0))
        //版本号
        val versionText: String = java.lang.String.format(
            "Version %s",
            CommonUtils.getVersionName((mBinding.j as TextView).context)
        )
        (mBinding.j as TextView).text =
            versionText
    }

    companion object {
        const val DEFAULT_CODE = 0

        @JvmStatic
        fun start(context: Context, url: String?, title: String?) {
            // TextUtils.isEmpty is true for both a null and an empty url, so the last argument is
            // true exactly when there is no URL to load. The 0 is passed through unchanged.
            JYWebH5Activity.startPage(context, url, title, 0, TextUtils.isEmpty(url))
        }
    }
}
