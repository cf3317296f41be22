package com.xiaomi.push.service;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.AuctionDetailModel;
import com.eldetra.app.jf.widgets.DismissHandler;

import java.security.MessageDigest;

import app.openid.OpenIdServiceConnection;

/**
 * App code the minifier put in this package (no Xiaomi class): one class for several small jobs,
 * told apart by the constructor used and its last int (kind).
 * <ul>
 * <li>View slots of several screens and dialogs: the views the caller looked up, kept as c..g
 *     (typed Object; callers cast to the type of their layout).</li>
 * <li>kind 4: the connection to the com.heytap.openid service: c holds its interface once bound,
 *     f is the lock the binding thread waits on, g the service connection, q() asks for the id.</li>
 * <li>kind 6: the auction note popup (delay cycle or first buyer): c the activity, d the popup.</li>
 * <li>d(context).a(key, default): the push SDK's online setting for key; with no push service
 *     here no setting arrives, so the default is answered.</li>
 * </ul>
 */
public final class W_2 {

    public final int kind;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;

    private static W_2 settings;

    /** Slots for a root and four views (c is the root). */
    public W_2(Object root, Object v1, Object v2, Object v3, Object v4, int kind) {
        this.kind = kind;
        this.c = root;
        this.d = v1;
        this.e = v2;
        this.f = v3;
        this.g = v4;
    }

    /** Slots for a root (b) and five views (c..g). */
    public W_2(Object root, Object v1, Object v2, Object v3, Object v4, Object v5, int kind) {
        this.kind = kind;
        this.b = root;
        this.c = v1;
        this.d = v2;
        this.e = v3;
        this.f = v4;
        this.g = v5;
    }

    /** The circle editor: root, count hint, code, image grid, loading image, message. */
    public W_2(Object root, Object autoText, Object code, Object grid, Object load, Object message) {
        this.kind = 0;
        this.c = root;
        this.d = autoText;
        this.e = code;
        this.f = grid;
        this.h = load;
        this.g = message;
    }

    /** kind 4: an unbound open id connection. */
    public W_2(int kind) {
        this.kind = kind;
        this.f = new Object();
        this.g = new OpenIdServiceConnection(this, kind);
    }

    /** kind 6: the auction note popup over the given activity. */
    public W_2(Context context, int kind) {
        this.kind = kind;
        this.c = context;
        View content = LayoutInflater.from(context).inflate(R.layout.popup_auction_note, null, false);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new DismissHandler(this, 0));
        content.findViewById(R.id.iv_close).setOnClickListener(v -> popup.dismiss());
        this.d = popup;
        this.e = content;
    }

    /** The bottom list dialog: close image, confirm button, list and title under a root. */
    public static W_2 w(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_bottom_list, null, false);
        return new W_2(root, root.findViewById(R.id.iv_close), root.findViewById(R.id.btn_confirm),
                root.findViewById(R.id.recycler_view), root.findViewById(R.id.tv_title), 0);
    }

    /** Fills the auction note popup: type 1 the delay cycle note, type 2 the first buyer note. */
    public void E(AuctionDetailModel detail, int type) {
        View content = (View) this.e;
        TextView title = content.findViewById(R.id.tv_title);
        TextView text = content.findViewById(R.id.tv_content);
        if (type == 1) {
            title.setText("延时周期");
            text.setText(detail.getYanshi_note());
        } else {
            title.setText("优先购买人");
            text.setText(detail.getYouxuan_note());
        }
    }

    /** The push SDK's online settings. */
    public static synchronized W_2 d(Context context) {
        if (settings == null) {
            settings = new W_2(0);
        }
        return settings;
    }

    /** The online setting for key, or fallback when none was received. */
    public int a(int key, int fallback) {
        return fallback;
    }

    /** Asks the bound open id service for this app's open id (OUID). */
    public String q(Context context) throws RemoteException {
        String pkg = context.getPackageName();
        String sign = signatureSha1(context, pkg);
        IBinder binder = ((IInterface) this.c).asBinder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(pkg);
            data.writeString(sign);
            data.writeString("OUID");
            binder.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private static String signatureSha1(Context context, String pkg) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
