// Stand-in for dmcbig's MediaPicker (com.dmcbig.mediapicker), which no registry serves:
// previews the first picked item (extra "pre_raw_List") under a top bar Y and a bottom bar Z; c0 keeps
// the bottom bar hidden (preview only). Done hands the list back as PickerActivity does.
package com.dmcbig.mediapicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dmcbig.mediapicker.entity.Media;
import com.dmcbig.mediapicker.view.PreviewFragment;

import java.util.ArrayList;

public class PreviewActivity extends FragmentActivity {
    public View Y;
    public View Z;
    public boolean c0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Media> list = getIntent().getParcelableArrayListExtra("pre_raw_List");
        FrameLayout root = new FrameLayout(this);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        root.addView(content);
        Button back = new Button(this);
        back.setText(android.R.string.cancel);
        back.setOnClickListener(v -> finish());
        Y = back;
        root.addView(back, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("select_result", list != null ? list : new ArrayList<Media>());
            setResult(PickerActivity.DEFAULT_CODE, intent);
            finish();
        });
        Z = done;
        root.addView(done, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
        if (savedInstanceState == null && list != null && !list.isEmpty()) {
            PreviewFragment fragment = new PreviewFragment();
            Bundle args = new Bundle();
            args.putParcelable("media", list.get(0));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(content.getId(), fragment).commit();
        }
    }

    /** A tap shows or hides the bars; Z only while c0 is false. */
    public void toggleBars() {
        int visibility = Y.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        Y.setVisibility(visibility);
        if (!c0) {
            Z.setVisibility(visibility);
        }
    }
}
