/*
 * Holds the ten views of the personal info page, which the caller finds beforehand and passes to
 * the public constructor. There is no inflate or bind, and unlike the generated bindings it does
 * not implement ViewBinding. All fields are final, so the holder keeps referring to the views it
 * was built with.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * Views of a layout, kept as the page found them.
 */
public final class PersonalInfoActivityBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LinearLayout styleTipsLayout;

    @NonNull
    public final RelativeLayout nickNameContainer;

    @NonNull
    public final JYTitleBar personalInfoTitleBar;

    @NonNull
    public final TextView nickNameText;

    @NonNull
    public final TextView sexText;

    @NonNull
    public final TextView styleText;

    @NonNull
    public final TextView userTypeText;

    @NonNull
    public final RelativeLayout avatarContainer;

    /**
     * Arguments are positional and several share a type, four TextViews and two RelativeLayouts
     * among them, so mixing up two of the same type compiles without error.
     */
    public PersonalInfoActivityBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView avatar,
            @NonNull LinearLayout styleTipsLayout,
            @NonNull RelativeLayout nickNameContainer,
            @NonNull JYTitleBar personalInfoTitleBar,
            @NonNull TextView nickNameText,
            @NonNull TextView sexText,
            @NonNull TextView styleText,
            @NonNull TextView userTypeText,
            @NonNull RelativeLayout avatarContainer) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.styleTipsLayout = styleTipsLayout;
        this.nickNameContainer = nickNameContainer;
        this.personalInfoTitleBar = personalInfoTitleBar;
        this.nickNameText = nickNameText;
        this.sexText = sexText;
        this.styleText = styleText;
        this.userTypeText = userTypeText;
        this.avatarContainer = avatarContainer;
    }

    /**
     * Returns the LinearLayout root under the wider View type.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
