package listeners;

import android.view.WindowManager;
import android.widget.SeekBar;

import com.eldetra.app.jf.activity.CameraActivity;
import com.eldetra.app.jf.activity.JYStickerImageActivity;

import highlight.HighlightView;

/**
 * Seek bar listener of the picture screens; type says whose bar it is: 2 the camera (alpha or
 * brightness of the laid-over image, whichever button is selected), 3 the sticker screen (alpha of
 * the stickers). The bars run 0..100.
 */
public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final Object host;
    public final int type;

    public SeekBarChangeListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (type == 2) {
            CameraActivity activity = (CameraActivity) host;
            HighlightView highlight = activity.lightHighlightView;
            if (highlight == null) return;
            if (activity.lightButton.isSelected()) {
                highlight.brightness = progress;
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.screenBrightness = (progress * 255 / 100) / 255f;
                activity.getWindow().setAttributes(lp);
            } else {
                highlight.alpha = progress;
                highlight.drawable.setAlpha(progress * 255 / 100);
                highlight.refresh();
            }
        } else if (type == 3) {
            JYStickerImageActivity activity = (JYStickerImageActivity) host;
            if (activity.stickerView != null) activity.stickerView.setAlpha(progress / 100f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
