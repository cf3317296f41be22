/*
 * Builds and runs a popup that lists a shop's contact details from a GoodDetailModel. The
 * constructor inflates the layout, sizes the PopupWindow to the full screen width and two thirds
 * of the screen height, and wires the click handlers. bindContact fills the rows, toggles their
 * visibility from the model's contact info, and stores goodDetail and tel. onClick reads that
 * stored state to copy a row's text, open the dialer, or post a runnable for the location icon, so
 * clicks before a bind return early or do nothing. The context must be an AppCompatActivity
 * because the constructor casts it.
 */
package com.eldetra.app.jf.widgets;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.res.ResourcesCompat;
import app.util.CommonUtils;
import image.ImageLoader;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.GoodDetailModel;
import com.eldetra.app.jf.widgets.dialog.IntentThirdLocationMapDialog;

/**
 * The popup is its own OnClickListener for the call button, the location icon and the four contact
 * rows; onClick tells them apart by view id.
 */
public final class ContactPopup implements View.OnClickListener {
    public final View       contentView;
    /**
     * Created once in the constructor; bindContact only switches its height between two thirds of
     * the screen and WRAP_CONTENT.
     */
    public final PopupWindow popupWindow;
    public final AppCompatActivity activity;

    // 联系方式
    public final RelativeLayout qqContainer;
    public final View           qqLine;
    public final RelativeLayout qqGroupContainer;
    public final View           qqGroupLine;
    public final RelativeLayout telContainer;
    public final TextView       telTitle;
    public final View           telLine;
    public final RelativeLayout addressContainer;
    public final View           addressLine;

    // 联系方式控件
    public final ImageView    contactImage; // 微信二维码
    public final TextView     qqText; // QQ号
    public final TextView     qqGroupText; // qq群
    public final TextView     telText; // 店铺电话
    public final TextView     addressText; // 店铺地址
    public IntentThirdLocationMapDialog mapDialog;
    public final Context context;
    public final Button callButton; // 联系商家
    /**
     * Null until bindContact receives a non-null model; onClick and the QR long-click listener
     * check it before reading the contact info.
     */
    public GoodDetailModel goodDetail;
    /**
     * Taken from the contact info on every bind that has contact info, even when the number is
     * empty; the call button reads only this field.
     */
    public String tel;
    public com.eldetra.app.jf.product.fragment.GoodsDetailItemClickListener shopFragment;

    public ContactPopup(Context context) {
        // 联系商家弹窗
        this.context = context;
        // Inflated with no parent because the PopupWindow hosts it, so the layout params on the
        // XML root are not applied.
        contentView = LayoutInflater.from(context).inflate(
                R.layout.shop_contact_layout, null, false);
        // Throws ClassCastException if the context is not an AppCompatActivity; setWindowAlpha and
        // the location click both use this activity.
        this.activity = (AppCompatActivity) context;
        // 获取屏幕的宽和高
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        // Integer division, e.g. a 1920-pixel-tall screen gives 1920 * 2 / 3 = 1280 pixels.
        int mPopHeight = screenHeight * 2 / 3; //popWindow 的高度
        popupWindow = new PopupWindow(
                contentView,
                screenWidth,
                mPopHeight,
                true// 设置为焦点，返回键才能被popWindow捕获
        );

        // With the background drawable set below, these settings let a touch outside the window
        // dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Dismiss events go to DismissListener along with this popup and the value 1.
        popupWindow.setOnDismissListener(new com.eldetra.app.jf.view.DismissListener(
                this, 1));

        // 处理popWindow 显示内容
        popupWindow.setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(),
                        R.drawable.bg_radius_top_10_solid_white,
                        null));
        popupWindow.setAnimationStyle(com.evvevik.app.framework.R.style.popupAnimation);

        // 联系商家弹窗UI
        callButton = contentView.findViewById(R.id.btn_contact_by_phone);
        callButton.setOnClickListener(this);
        qqText = contentView.findViewById(R.id.contact_qq);
        telText = contentView.findViewById(R.id.contact_tel);
        addressText = contentView.findViewById(R.id.contact_address);
        qqGroupText = contentView.findViewById(R.id.contact_qq_qun);
        contactImage = contentView.findViewById(R.id.contact_img);
        ImageView crossView = contentView.findViewById(R.id.iv_shop_contact_cancel); // 叉叉
        ImageView locationImage = contentView.findViewById(R.id.dialog_contact_iv_location);
        // Location icon clicks go to the dialog_contact_iv_location branch of onClick.
        locationImage.setOnClickListener(this);
        crossView.setVisibility(View.VISIBLE);
        // The close icon is forced visible, and its clicks go to ClickActionListener with this
        // popup, not to onClick.
        crossView.setOnClickListener(new com.eldetra.app.jf.fragment.circle.ClickActionListener(this, 12));

        // 联系方式view
        qqContainer = contentView.findViewById(R.id.rl_shoptab_qq_container);
        qqLine = contentView.findViewById(R.id.line_shoptab_qq);
        qqContainer.setOnClickListener(this);
        qqGroupContainer = contentView.findViewById(R.id.rl_shoptab_qq_group_container);
        qqGroupLine = contentView.findViewById(R.id.line_shoptab_qq_group);
        qqGroupContainer.setOnClickListener(this);
        telContainer = contentView.findViewById(R.id.rl_shoptab_tel_container);
        telContainer.setOnClickListener(this);
        telTitle = contentView.findViewById(R.id.shoptab_tel_title);
        telLine = contentView.findViewById(R.id.line_shoptab_tel);
        addressContainer = contentView.findViewById(R.id.rl_shoptab_address_container);
        addressContainer.setOnClickListener(this);
        addressLine = contentView.findViewById(R.id.line_shoptab_address);
        // A long press on the QR image is handed to WxQrLongClickListener. A plain click on the
        // image is not handled.
        contactImage.setOnLongClickListener(new WxQrLongClickListener(this));
    }

    /**
     * 绑定店铺联系方式
     *
     * @param goodDetail 商品详情
     */
    public final void bindContact(GoodDetailModel goodDetail) {

        // Returns before storing anything, so a null model leaves the previous model bound.
        if (goodDetail == null) {
            return;
        }

        // Stored before the contact-info check, so a model without contact info still replaces the
        // old one while the views keep their earlier contents.
        this.goodDetail = goodDetail;

        if (goodDetail.getContact_info() == null) {
            return;
        }
        tel = goodDetail.getContact_info().getTel();

        Context context = this.context;
        // The copy icon is drawn to the right of a visible phone number. setCompoundDrawables
        // needs explicit bounds, so the bounds are set to the drawable's minimum size.
        Drawable xRightDrawable = ResourcesCompat.getDrawable(
                context.getResources(), R.mipmap.order_list_copy_code, null);
        xRightDrawable.setBounds(0, 0, xRightDrawable.getMinimumWidth(),
                xRightDrawable.getMinimumHeight());

        // Three layouts follow. An is_show of "1" shows the QQ, QQ group, merchant phone and
        // address rows at two thirds of the screen height. Any other value, including an empty
        // one, shows only the customer-service phone and wraps the popup height.
        if (!TextUtils.isEmpty(goodDetail.getContact_info().getIs_show())) {
            if (TextUtils.equals(goodDetail.getContact_info().getIs_show(), "1")) {
                // Made visible first, then overridden by the QQ check that follows.
                qqContainer.setVisibility(View.VISIBLE);

                // QQ
                if (TextUtils.isEmpty(goodDetail.getContact_info().getQq())) {
                    qqContainer.setVisibility(View.GONE);
                    qqLine.setVisibility(View.GONE);
                    qqText.setText("暂无");
                } else {
                    qqLine.setVisibility(View.VISIBLE);
                    qqContainer.setVisibility(View.VISIBLE);
                    qqText.setText(goodDetail.getContact_info().getQq());
                }

                // QQ群
                qqGroupContainer.setVisibility(View.VISIBLE);
                // The group divider stays visible even when the group row is hidden below.
                qqGroupLine.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(goodDetail.getContact_info().getQq_qun())) {
                    qqGroupContainer.setVisibility(View.GONE);
                    qqGroupText.setText("暂无");
                } else {
                    qqGroupContainer.setVisibility(View.VISIBLE);
                    qqGroupText.setText(goodDetail.getContact_info().getQq_qun());
                }

                // The phone handling after this title is the same in all three layouts; only the
                // title text differs.
                telTitle.setText("商家手机");
                // Privacy mode "1" never shows the number in a row. The call button appears only
                // when a number exists, so the number can be dialled but not copied.
                if (!TextUtils.isEmpty(goodDetail.getContact_info().getIs_privacy_mobile())
                        && TextUtils.equals("1", goodDetail.getContact_info().getIs_privacy_mobile())) {
                    if (!TextUtils.isEmpty(goodDetail.getContact_info().getTel())) {
                        // 电话号码复制
                        telContainer.setVisibility(View.GONE);
                        // 客服电话按钮
                        callButton.setVisibility(View.VISIBLE);
                    } else {
                        telContainer.setVisibility(View.GONE);
                        callButton.setVisibility(View.GONE);
                    }

                } else {
                    // When not in privacy mode, the row shows the number with the copy icon, or
                    // "暂无" with no icon when the number is empty; the call button shows only when
                    // a number exists.
                    telContainer.setVisibility(View.VISIBLE);
                    // This placeholder is overwritten in both branches below.
                    telText.setText("手机号");
                    if (TextUtils.isEmpty(goodDetail.getContact_info().getTel())) {
                        telText.setCompoundDrawables(null, null, null,
                                null);
                        telText.setText("暂无");
                        callButton.setVisibility(View.GONE);
                    } else {
                        telText.setCompoundDrawables(null, null,
                                xRightDrawable, null);
                        telText.setText(goodDetail.getContact_info().getTel());
                        // 客服电话按钮
                        callButton.setVisibility(View.VISIBLE);
                    }
                }

                // The address divider is shown when the row is hidden and hidden when the row is
                // shown, which is the reverse of the QQ divider.
                if (TextUtils.isEmpty(goodDetail.getContact_info().getAddress())) {
                    addressLine.setVisibility(View.VISIBLE);
                    addressContainer.setVisibility(View.GONE);
                    addressText.setText("暂无");
                } else {
                    addressLine.setVisibility(View.GONE);
                    addressContainer.setVisibility(View.VISIBLE);
                    addressText.setText(goodDetail.getContact_info().getAddress());
                }


                if (popupWindow != null) {
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    int screenHeight = dm.heightPixels;

                    // Uses the display metrics at bind time, e.g. a 2400-pixel-tall screen gives
                    // 1600.
                    popupWindow.setHeight(screenHeight * 2 / 3);
                }

            } else {
                // For any non-"1" value, the QQ and QQ group rows and the address row are hidden,
                // and the phone is titled as customer service.
                qqContainer.setVisibility(View.GONE);
                qqLine.setVisibility(View.GONE);
                qqGroupContainer.setVisibility(View.GONE);
                qqGroupLine.setVisibility(View.GONE);

                telTitle.setText("客服电话");
                if (!TextUtils.isEmpty(goodDetail.getContact_info().getIs_privacy_mobile())
                        && TextUtils.equals("1", goodDetail.getContact_info().getIs_privacy_mobile())) {
                    if (!TextUtils.isEmpty(goodDetail.getContact_info().getTel())) {
                        // 电话号码复制
                        telContainer.setVisibility(View.GONE);
                        // 客服电话按钮
                        callButton.setVisibility(View.VISIBLE);
                    } else {
                        telContainer.setVisibility(View.GONE);
                        callButton.setVisibility(View.GONE);
                    }

                } else {
                    telContainer.setVisibility(View.VISIBLE);
                    telText.setText("手机号");
                    if (TextUtils.isEmpty(goodDetail.getContact_info().getTel())) {
                        telText.setCompoundDrawables(null, null, null,
                                null);
                        telText.setText("暂无");
                        callButton.setVisibility(View.GONE);
                    } else {
                        telText.setCompoundDrawables(null, null,
                                xRightDrawable, null);
                        telText.setText(goodDetail.getContact_info().getTel());
                        // 客服电话按钮
                        callButton.setVisibility(View.VISIBLE);
                    }
                }
                addressContainer.setVisibility(View.GONE);
                addressLine.setVisibility(View.GONE);

                if (popupWindow != null) {
                    // WRAP_CONTENT shrinks the popup to fit the fewer rows that remain visible.
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }

        } else {
            // An empty is_show takes the same path as a non-"1" value.
            qqContainer.setVisibility(View.GONE);
            qqLine.setVisibility(View.GONE);
            qqGroupContainer.setVisibility(View.GONE);
            qqGroupLine.setVisibility(View.GONE);

            telTitle.setText("客服电话");
            if (!TextUtils.isEmpty(goodDetail.getContact_info().getIs_privacy_mobile())
                    && TextUtils.equals("1", goodDetail.getContact_info().getIs_privacy_mobile())) {
                if (!TextUtils.isEmpty(goodDetail.getContact_info().getTel())) {
                    // 电话号码复制
                    telContainer.setVisibility(View.GONE);
                    // 客服电话按钮
                    callButton.setVisibility(View.VISIBLE);
                } else {
                    telContainer.setVisibility(View.GONE);
                    callButton.setVisibility(View.GONE);
                }

            } else {
                telContainer.setVisibility(View.VISIBLE);
                telText.setText("手机号");
                if (TextUtils.isEmpty(goodDetail.getContact_info().getTel())) {
                    telText.setCompoundDrawables(null, null, null,
                            null);
                    telText.setText("暂无");
                    callButton.setVisibility(View.GONE);
                } else {
                    telText.setCompoundDrawables(null, null,
                            xRightDrawable, null);
                    telText.setText(goodDetail.getContact_info().getTel());
                    // 客服电话按钮
                    callButton.setVisibility(View.VISIBLE);
                }
            }
            addressContainer.setVisibility(View.GONE);
            addressLine.setVisibility(View.GONE);

            if (popupWindow != null) {
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        // 渲染微信二维码
        ImageLoader.loadWithStyle(context,
                goodDetail.getContact_info().getWx_qrcode(), contactImage, 1);
    }

    /**
     * 设置窗口透明度
     */
    public final void setWindowAlpha(Float alpha) {
        // Writes the alpha into the activity window's layout params and adds FLAG_DIM_BEHIND. A
        // null Float throws when it is unboxed into lp.alpha.
        Activity activity = this.activity;
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The window only picks up the changed params once they are set back on it.
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {

        // Each branch matches one view id wired in the constructor. The four row branches copy
        // that row's value to the clipboard and show a success or failure toast.
        int id = v.getId();
        Context context = this.context;


        // Returns silently when nothing is bound or the group number is empty, so a click before
        // any bind does nothing.
        if (id == R.id.rl_shoptab_qq_group_container) {
            if (goodDetail == null || goodDetail.getContact_info() == null) {
                return;
            }
            if (TextUtils.isEmpty(goodDetail.getContact_info().getQq_qun())) {
                return;
            }

            // getSystemService can return null, and the branch reports that case as a copy
            // failure.
            ClipboardManager cm = (ClipboardManager) context
                    .getSystemService(context.CLIPBOARD_SERVICE);

            // The label "text" is only a description; the clip content is the group number.
            ClipData mClipData = ClipData.newPlainText("text",
                    goodDetail.getContact_info().getQq_qun());
            // 将ClipData内容放到系统剪贴板里。
            if (cm != null) {
                cm.setPrimaryClip(mClipData);

                CommonUtils.showToastNormal("复制成功");
            } else {
                CommonUtils.showToastNormal("复制失败");
            }

        } else if (v.getId() == R.id.rl_shoptab_qq_container) {
            // Same guard-and-copy flow as the QQ group branch, using the QQ number.
            if (goodDetail == null || goodDetail.getContact_info() == null) {
                return;
            }

            if (TextUtils.isEmpty(goodDetail.getContact_info().getQq())) {
                return;
            }

            ClipboardManager cm = (ClipboardManager) context
                    .getSystemService(context.CLIPBOARD_SERVICE);

            ClipData mClipData = ClipData.newPlainText("text",
                    goodDetail.getContact_info().getQq());
            if (cm != null) {
                cm.setPrimaryClip(mClipData);

                CommonUtils.showToastNormal("复制成功");
            } else {
                CommonUtils.showToastNormal("复制失败");
            }

        } else if (v.getId() == R.id.rl_shoptab_tel_container) {

            if (goodDetail == null || goodDetail.getContact_info() == null) {
                return;
            }

            // Reads the number from the bound model, not from the tel field; after a bind both
            // come from the same contact info.
            if (TextUtils.isEmpty(goodDetail.getContact_info().getTel())) {
                return;
            }

            ClipboardManager cm = (ClipboardManager) context
                    .getSystemService(context.CLIPBOARD_SERVICE);

            ClipData mClipData = ClipData.newPlainText("text",
                    goodDetail.getContact_info().getTel());
            if (cm != null) {
                cm.setPrimaryClip(mClipData);

                CommonUtils.showToastNormal("复制成功");
            } else {
                CommonUtils.showToastNormal("复制失败");
            }

        } else if (v.getId() == R.id.rl_shoptab_address_container) {
            // Same guard-and-copy flow, using the shop address.
            if (goodDetail == null || goodDetail.getContact_info() == null) {
                return;
            }

            if (TextUtils.isEmpty(goodDetail.getContact_info().getAddress())) {
                return;
            }

            ClipboardManager cm = (ClipboardManager) context
                    .getSystemService(context.CLIPBOARD_SERVICE);

            ClipData mClipData = ClipData.newPlainText("text",
                    goodDetail.getContact_info().getAddress());
            if (cm != null) {
                cm.setPrimaryClip(mClipData);

                CommonUtils.showToastNormal("复制成功");
            } else {
                CommonUtils.showToastNormal("复制失败");
            }
        } else if (v.getId() == R.id.btn_contact_by_phone) {
            // tel is set whenever a bind shows the call button. ACTION_DIAL opens the dialer
            // without placing a call.
            String phone = tel; // 电话
            // An empty number does nothing; e.g. the number 12345 becomes the URI tel:12345.
            if (!TextUtils.isEmpty(phone)) {
                Intent intent = new Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:" + phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even from a context that is not
                // an activity.
                context.startActivity(intent);
            }
        } else if (v.getId() == R.id.dialog_contact_iv_location) {
            // Requires a non-empty address. The work is posted to the UI thread as a
            // DispatchRunnable carrying this popup and the value 8; without an address, a toast is
            // shown instead.
            if (goodDetail != null && goodDetail.getContact_info() != null
                    && !TextUtils.isEmpty(goodDetail.getContact_info().getAddress())) {
                activity.runOnUiThread(new com.eldetra.app.jf.fragment.DispatchRunnable(
                        this, 8));

            } else {
                CommonUtils.showToast("商家暂未提供地址信息");
            }

        }
    }
}
