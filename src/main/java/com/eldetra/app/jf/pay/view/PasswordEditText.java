package com.eldetra.app.jf.pay.view;

import android.content.Context;
import android.util.AttributeSet;

public class PasswordEditText extends androidx.appcompat.widget.AppCompatEditText {
    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
