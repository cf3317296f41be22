/*
 * Holds the card root of a form layout and six views inside it: three text inputs, one plain View
 * and two text views. Each is final and set once by the constructor, and getRoot returns the card
 * as a View.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;


/**
 * Views of a layout, kept as the page found them.
 */
public final class ActivityVrMerchantBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final EditText activityUserVerifyCenterEtCode;

    @NonNull
    public final EditText activityUserVerifyCenterEtName;

    @NonNull
    public final EditText activityUserVerifyCenterEtPhone;

    /**
     * Typed only as View, so callers reach nothing beyond View methods without a cast.
     */
    @NonNull
    public final View activityUserVerifyCenterActV;

    @NonNull
    public final TextView activityUserVerifyCenterTvAddress;

    @NonNull
    public final TextView activityUserVerifyCenterTvGetCode;

    public ActivityVrMerchantBinding(@NonNull CardView rootView,
            @NonNull EditText activityUserVerifyCenterEtCode,
            @NonNull EditText activityUserVerifyCenterEtName,
            @NonNull EditText activityUserVerifyCenterEtPhone,
            @NonNull View activityUserVerifyCenterActV,
            @NonNull TextView activityUserVerifyCenterTvAddress,
            @NonNull TextView activityUserVerifyCenterTvGetCode) {
        // Fields take the arguments in order. The three EditText parameters share a type, so
        // swapping two of them at the call site still compiles and ties each field to the wrong
        // input.
        this.rootView = rootView;
        this.activityUserVerifyCenterEtCode = activityUserVerifyCenterEtCode;
        this.activityUserVerifyCenterEtName = activityUserVerifyCenterEtName;
        this.activityUserVerifyCenterEtPhone = activityUserVerifyCenterEtPhone;
        this.activityUserVerifyCenterActV = activityUserVerifyCenterActV;
        this.activityUserVerifyCenterTvAddress = activityUserVerifyCenterTvAddress;
        this.activityUserVerifyCenterTvGetCode = activityUserVerifyCenterTvGetCode;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
