/*
 * Shows a bottom-anchored, full-screen dialog that offers three map apps for looking up an address
 * passed in the fragment arguments. onCreate reads the address, onCreateView inflates the layout
 * and wraps its four rows in a binding, and onViewCreated routes every row's click to onClick.
 * Because onViewCreated runs after onCreateView, the binding is always set before the listeners
 * are attached. onClick either dismisses the dialog, launches the chosen app through a URI deep
 * link, or, when the app's component is unavailable, calls showMarketPrompt to offer an app-market
 * page.
 */
package com.eldetra.app.jf.widgets.dialog;

import app.dialog.AlertDialogBuilder;

import views.ViewFinder;

import app.binding.ZanCircleBinding;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.packaging.activity.ClickDispatcher;

import java.util.HashMap;

import app.install.AppInstallUtils;

public class IntentThirdLocationMapDialog extends DialogFragment implements View.OnClickListener {
    public ZanCircleBinding binding;
    /**
     * Starts empty and is replaced in onCreate, so it never holds null when onClick encodes it.
     */
    public String address = "";
    /**
     * Raw map rewritten on every click; it holds the encoded address under "des" and empty strings
     * under "lt" and "lg".
     */
    public final HashMap params = new HashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // A null argument becomes "", so Uri.encode in onClick always receives a string.
            this.address = getArguments().getString("address") == null ? "" : getArguments().getString("address");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_intent_third_map_location, null, false);
        // id always holds the last view looked up, so the exception below names the first missing
        // row. For example, if the first row is found but the close row is not, id is still the
        // close row's id.
        int id = R.id.location_map_dialog_ll_baidu;
        LinearLayout llBaidu = (LinearLayout) ViewFinder.findChildView(id, view);
        if (llBaidu != null) {
            id = R.id.location_map_dialog_ll_close;
            LinearLayout location_map_dialog_ll_close = (LinearLayout) ViewFinder.findChildView(id, view);
            if (location_map_dialog_ll_close != null) {
                id = R.id.location_map_dialog_ll_gaode;
                LinearLayout llGaode = (LinearLayout) ViewFinder.findChildView(id, view);
                if (llGaode != null) {
                    id = R.id.location_map_dialog_ll_tengxun;
                    LinearLayout llTengxun = (LinearLayout) ViewFinder.findChildView(id, view);
                    if (llTengxun != null) {
                        this.binding = new ZanCircleBinding((RelativeLayout) view, llBaidu, location_map_dialog_ll_close, llGaode, llTengxun, 13);
                        // ColorDrawable(0) is fully transparent, so only the inflated layout is
                        // drawn.
                        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        return (RelativeLayout) this.binding.rootView;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the error.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog window is sized to the whole display, and gravity 80 (Gravity.BOTTOM)
            // pins it to the bottom edge.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int w = dm.widthPixels;
            int h = dm.heightPixels;
            dialog.getWindow().setGravity(80);
            dialog.getWindow().setLayout(w, h);
            // A touch outside the content cancels the dialog.
            dialog.setCanceledOnTouchOutside(true);
        }
        super.onStart();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((LinearLayout) this.binding.fourthChild).setOnClickListener(this);
        ((LinearLayout) this.binding.secondChild).setOnClickListener(this);
        ((LinearLayout) this.binding.firstChild).setOnClickListener(this);
        ((LinearLayout) this.binding.thirdChild).setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        this.params.put("lt", "");
        this.params.put("lg", "");
        // Encoding lets the address be placed inside a query string; for example, "a b" becomes
        // "a%20b".
        this.params.put("des", Uri.encode(this.address));
        // These components are used only for the availability checks below; the launch intents are
        // built from URIs.
        ComponentName baidu = new ComponentName("com.baidu.BaiduMap", "com.baidu.baidumaps.MapsActivity");
        ComponentName gaode = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.SplashActivity");
        ComponentName tengxun = new ComponentName("com.tencent.map", "com.tencent.map.WelcomeActivity");
        if (v.getId() == R.id.location_map_dialog_ll_close) {
            dismiss();
        } else if (v.getId() == R.id.location_map_dialog_ll_baidu) {
            // If the component is available, a deep link is launched; otherwise the market prompt
            // is shown for that package.
            if (AppInstallUtils.isComponentAvailable(getContext(), baidu)) {
                Context context = getContext();
                // Any exception from parsing or startActivity is swallowed, and the dialog stays
                // open.
                try {
                    Uri uri = Uri.parse("baidumap://map/geocoder?src=andr.example.mapdemo&address=" + this.params.get("des"));
                    Intent intent = new Intent();
                    // Restricting the intent to this package stops other apps from handling the
                    // URI.
                    intent.setPackage("com.baidu.BaiduMap");
                    intent.setData(uri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // launch failures are ignored
                }
            } else {
                showMarketPrompt("com.baidu.BaiduMap");
            }
        } else if (v.getId() == R.id.location_map_dialog_ll_gaode) {
            if (AppInstallUtils.isComponentAvailable(getContext(), gaode)) {
                Context context = getContext();
                try {
                    Uri uri = Uri.parse("androidamap://poi?sourceApplication={ExampleApp}&keywords="
                            + this.params.get("des") + "&dev=0");
                    // This is an implicit VIEW intent with the DEFAULT category, so any app that
                    // handles the scheme can resolve it.
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addCategory("android.intent.category.DEFAULT");
                    context.startActivity(intent);
                } catch (Exception e) {
                    // launch failures are ignored
                }
            } else {
                showMarketPrompt("com.autonavi.minimap");
            }
        } else if (v.getId() == R.id.location_map_dialog_ll_tengxun) {
            if (AppInstallUtils.isComponentAvailable(getContext(), tengxun)) {
                Context context = getContext();
                try {
                    // "lt" and "lg" are empty, so the tocoord value becomes just ",".
                    Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&to=" + this.params.get("des") + "&tocoord="
                            + this.params.get("lt") + "," + this.params.get("lg") + "&referer={你的应用名称}");
                    Intent intent = new Intent();
                    intent.setData(uri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // launch failures are ignored
                }
            } else {
                showMarketPrompt("com.tencent.map");
            }
        }
    }

    /**
     * Maps each known package to a message and a market-details URI, then shows a dialog whose
     * positive button receives both this fragment and that URI.
     */
    public final void showMarketPrompt(String pkg) {
        String tt;
        String uriString;
        if (TextUtils.equals(pkg, "com.baidu.BaiduMap")) {
            tt = "即将前往应用市场打开/下载百度地图";
            uriString = "market://details?id=com.baidu.BaiduMap";
        } else if (TextUtils.equals(pkg, "com.autonavi.minimap")) {
            tt = "即将前往应用市场打开/下载高德地图";
            uriString = "market://details?id=com.autonavi.minimap";
        } else if (TextUtils.equals(pkg, "com.tencent.map")) {
            tt = "即将前往应用市场打开/下载腾讯地图";
            uriString = "market://details?id=com.tencent.map";
        } else {
            // An unknown package still shows a dialog, but with an empty message and an empty URI.
            uriString = "";
            tt = "";
        }

        // getContext returns null once the fragment is detached; in that case no dialog is built.
        if (getContext() == null) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
        builder.themeResId = com.evvevik.app.framework.R.style.BlackDialogStyle;
        // The prompt cannot be cancelled, and only a positive button is configured.
        builder.cancelable = false;
        builder.title = "温馨提示";
        builder.message = tt;
        builder.positiveText = "立即前往";
        // The dispatcher is given this fragment and the market URI, so the button can act on both.
        builder.positiveListener = new ClickDispatcher(18, this, uriString);
        builder.build().show();
    }
}
