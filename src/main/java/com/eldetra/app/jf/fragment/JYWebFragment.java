/*
 * Hosts an AgentWeb page in a fragment, building the web component lazily when the fragment
 * resumes with isTransitionAnimation true rather than when its view is created. onCreateView only
 * inflates the container and keeps it in layoutHelper. onFragmentResume then either creates the
 * AgentWeb from reused or newly made clients and loads a fixed page, or reloads that page on an
 * existing instance, and then enables pull-to-refresh. Resume without a transition and pause only
 * forward to the web life cycle. onDestroyView tears the instance down, so the next transition
 * resume builds a fresh one.
 */
package com.eldetra.app.jf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateListener;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWeb.CommonBuilder;
import com.just.agentweb.AgentWeb.SecurityType;
import com.just.agentweb.AgentWebConfig;
import com.evvevik.app.framework.R;
import com.evvevik.app.framework.fragment.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.bridge.ViewDelegate;
import androidx.core.content.ContextCompat;
import app.jsbridge.JsBridge;
import app.jsbridge.WebLogController;
import app.jsbridge.WebSettingsConfig;

public class JYWebFragment extends BaseFragment {
    /**
     * Set in onCreateView; while it is null onFragmentResume does nothing, so no web view is built
     * before a container exists.
     */
    public com.xiaomi.push.D0_2 layoutHelper;
    /**
     * These client objects are created once on first build and are kept across onDestroyView, so a
     * rebuilt AgentWeb reuses the same instances.
     */
    public LogPermissionInterceptor permissionInterceptor;
    public AgentWeb agentWeb;
    public DefaultWebChromeClient chromeClient;
    public SiteListAdapter webViewClient;
    public WebFragmentClient middlewareWebClient;
    public ViewDelegate webLayout;
    public WebLogController uiController;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the fragment framework attaches the returned
        // view itself.
        View viewInflated = getLayoutInflater().inflate(com.eldetra.app.jf.R.layout.web_h5_fragment, null, false);
        {
            if (viewInflated == null) {
                throw new NullPointerException("rootView");
            } else {
                LinearLayout linearLayout = (LinearLayout) viewInflated;
                // The root layout is passed twice together with the constant 28; onFragmentResume
                // reads the container back through the helper's c field.
                layoutHelper = new com.xiaomi.push.D0_2(linearLayout, linearLayout, 28);
                return linearLayout;
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Destruction errors are caught and printed, so the references below are still cleared.
        try {
            if (agentWeb != null && agentWeb.getWebLifeCycle() != null) {
                agentWeb.getWebLifeCycle().onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing agentWeb makes the next transition resume rebuild the component; clearing
        // webLayout forces a new ViewDelegate for it.
        agentWeb = null;
        webLayout = null;
    }

    @Override
    public final void onFragmentPause() {
        super.onFragmentPause();
        // Guarded because the component exists only after a transition resume has built it.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public final void onFragmentResume(boolean isTransitionAnimation, boolean isFragmentHiden) {
        // A hidden fragment gets no life-cycle call at all.
        if (!isFragmentHiden) {
            if (this.layoutHelper == null) {
                return;
            }
            // Without a transition only an existing instance is resumed; nothing is built or
            // loaded.
            if (!isTransitionAnimation) {
                if (agentWeb != null) {
                    agentWeb.getWebLifeCycle().onResume();
                }
            } else {
                if (agentWeb == null) {
                    com.just.agentweb.AgentWeb.AgentBuilder with = AgentWeb.with(this);
                    LinearLayout linearLayout;
                    com.xiaomi.push.D0_2 helper = layoutHelper;
                    if (helper != null) {
                        linearLayout = (LinearLayout) helper.c;
                    } else {
                        linearLayout = new LinearLayout(mContext);
                    }
                    // LayoutParams(-1, -1) is MATCH_PARENT in both directions; the progress
                    // indicator uses the main orange color with height 3.
                    CommonBuilder view = with.setAgentWebParent(linearLayout, new LayoutParams(-1, -1)).useDefaultIndicator(ContextCompat.getColor(mActivity, R.color.main_orange), 3);
                    // Each collaborator below is created only if missing, so repeated builds reuse
                    // the same objects.
                    if (webViewClient == null) {
                        webViewClient = new SiteListAdapter();
                    }
                    CommonBuilder webViewClient = view.setWebViewClient(this.webViewClient);
                    if (chromeClient == null) {
                        chromeClient = new DefaultWebChromeClient();
                    }
                    CommonBuilder webChromeClient = webViewClient.setWebChromeClient(this.chromeClient);
                    if (permissionInterceptor == null) {
                        permissionInterceptor = new LogPermissionInterceptor();
                    }
                    CommonBuilder securityType = webChromeClient.setPermissionInterceptor(this.permissionInterceptor);
                    if (this.webLayout == null) {
                        this.webLayout = new ViewDelegate(mActivity);
                    }
                    CommonBuilder uiController = securityType.setWebLayout(this.webLayout);
                    if (this.uiController == null) {
                        this.uiController = new WebLogController();
                    }
                    CommonBuilder interceptUnkownUrl = uiController.setAgentWebUIController(this.uiController).interceptUnkownUrl();
                    if (middlewareWebClient == null) {
                        middlewareWebClient = new WebFragmentClient(this, 0);
                    }
                    // Strict security checking is set, and the chain ends by creating the
                    // component, readying it and loading the fixed page.
                    agentWeb = interceptUnkownUrl.useMiddlewareWebClient(this.middlewareWebClient).setAgentWebWebSettings(new WebSettingsConfig()).setSecurityType(SecurityType.STRICT_CHECK).createAgentWeb().ready().go("https://pages.mall.example/yanxuan/video");
                    JsBridge mJsInterfaceHolder = new JsBridge(mContext);
                    // The same JsBridge is exposed under two names, as in the fabric store
                    // fragment, so either name reaches it from page scripts.
                    agentWeb.getJsInterfaceHolder().addJavaObject("android", mJsInterfaceHolder);
                    agentWeb.getJsInterfaceHolder().addJavaObject("take", mJsInterfaceHolder);
                    ViewDelegate webLayout = this.webLayout;
                    // Attaches a refresh listener bound to this fragment to the SmartRefreshLayout
                    // that the ViewDelegate wraps.
                    if (webLayout != null) {
                        ((SmartRefreshLayout) ((com.xiaomi.push.service.i0_2) webLayout.target).c_4).setOnRefreshListener(new AiCreateListener(this,19));
                    }
                } else {
                    // An existing instance reloads the same page on every transition resume.
                    if (agentWeb.getUrlLoader() != null) {
                        agentWeb.getUrlLoader().loadUrl("https://pages.mall.example/yanxuan/video");
                    }
                }
                ViewDelegate webLayout2 = this.webLayout;
                // Refresh is enabled only when both the layout and the component exist.
                if (!(webLayout2 == null || agentWeb == null)) {
                    ((SmartRefreshLayout) ((com.xiaomi.push.service.i0_2) webLayout2.target).c_4).setEnableRefresh(true);
                }
                // In debug mode AgentWeb's debug setting is turned on after each transition
                // resume.
                if (JFApplication.DEBUG_MODE) {
                    AgentWebConfig.debug();
                }
            }
        }
    }
}
