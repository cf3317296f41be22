// Stand-in for dmcbig's MediaPicker (com.dmcbig.mediapicker), which no registry serves:
// shows one picked image (argument "media"); a tap shows or hides its activity's bars.
package com.dmcbig.mediapicker.view;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dmcbig.mediapicker.PreviewActivity;
import com.dmcbig.mediapicker.entity.Media;

public class PreviewFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Media media = getArguments() != null ? getArguments().getParcelable("media") : null;
        if (media != null && media.b != null) {
            image.setImageBitmap(BitmapFactory.decodeFile(media.b));
        }
        image.setOnClickListener(v -> {
            if (getActivity() instanceof PreviewActivity) {
                ((PreviewActivity) getActivity()).toggleBars();
            }
        });
        return image;
    }
}
