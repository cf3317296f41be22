/*
 * Screen for editing an image with a sticker overlay and saving the result. init loads the image
 * URL through Glide into an ImageLoadTarget and shows a local file in the PhotoView when a path is
 * given; it then gives the StickerView a scale icon and a white background. The save button writes
 * the sticker view to a time-stamped JPEG, registers the file and returns RESULT_OK, while the
 * back button just finishes. init and setViewListener use the fields that findViews assigns, so
 * findViews must run first.
 */
package com.eldetra.app.jf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.widgets.SCGSeekBar;
import com.bumptech.glide.Glide;
import com.evvevik.app.framework.widgets.photoview.PhotoView;
import com.xiaopo.flying.sticker.StickerView;

import androidx.core.content.ContextCompat;
import app.dispatch6.RiskInfoProvider;
import listeners.SeekBarChangeListener;
import media.ImageFileUtils;
import sticker.StickerIcon;
import app.util.CommonUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class JYStickerImageActivity extends JYBaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public SCGSeekBar seekBar;
    public StickerView stickerView;
    public ImageView saveButton;
    public PhotoView photoView;
    public ImageView alphaButton;

    @Override
    public final void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A launch without an intent closes at once, before any view is touched.
        if (intent == null) {
            finish();
            return;
        }
        alphaButton.setSelected(true);
        final String localFilePath = intent.getStringExtra("localFilePath");
        final String imgUrl = intent.getStringExtra("imgUrl");

        // The remote image is loaded as a bitmap, without animation, into ImageLoadTarget with
        // mode 2.
        Glide.with(this)
                .asBitmap()
                .load(imgUrl)
                .dontAnimate()
                .into(new ImageLoadTarget(this, 2));
        // Only a non-empty localFilePath is shown in the PhotoView; the existence check does not
        // stop the load.
        if (!TextUtils.isEmpty(localFilePath)) {
            File file = new File(localFilePath);
            if (file.exists()) {
                long length = file.length();
            }
            Glide.with(mActivity).load(file).into(photoView);
        }

        // The sticker view gets a one-element icon list built from the scale drawable.
        StickerIcon[] icons = new StickerIcon[1];
        StickerIcon scaleIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        scaleIcon.iconEvent = new com.xiaomi.push.U_2();
        icons[0] = scaleIcon;
        stickerView.setIcons(Arrays.asList(icons));
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.invalidate();
        stickerView.z = true;
        stickerView.postInvalidate();
        stickerView.A = new RiskInfoProvider();
    }

    @Override
    public final void findViews() {
        backButton = findViewById(R.id.iv_sticker_back);
        saveButton = findViewById(R.id.iv_sticker_save);
        stickerView = findViewById(R.id.sticker_view);
        photoView = findViewById(R.id.sticker_photo_view);
        alphaButton = findViewById(R.id.iv_alpha_button1);
        seekBar = findViewById(R.id.seek);
    }

    @Override
    public final View getBottomInsetView() {
        return findViewById(R.id.bottom_content_layout);
    }

    @Override
    public final View getReturnView() {
        return findViewById(R.id.rl_sticker_title_layout);
    }

    @Override
    public final void onActivityPageStart() {

    }

    @Override
    public final void onActivityPageEnd() {

    }

    @Override
    public final boolean fullScreen() {
        return true;
    }

    @Override
    public final int setContentView() {
        return R.layout.activity_sticker_image;
    }

    @Override
    public final void setViewListener() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Seek bar changes go to SeekBarChangeListener, built with mode 3 on this activity.
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 3));
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_sticker_back) {
            finish();
        } else if (i == R.id.iv_sticker_save) {
            Context context = this.mContext;
            // The file name is a yyyyMMdd_HHmmss time stamp, so two saves within the same second
            // produce the same path.
            String currentFormatTime = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            String picSavePath;
            // When external storage is mounted, the file goes into the directory from
            // CommonUtils.getAppDir; otherwise it goes into internal files storage.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                picSavePath = CommonUtils.getAppDir(context).getAbsolutePath() + File.separator + currentFormatTime + ".jpg";
            } else {
                picSavePath = context.getFilesDir().getPath() + File.separator + currentFormatTime + ".jpg";
            }
            // picSavePath always ends in ".jpg" and so is never empty, which means imageFile is
            // always set here.
            File imageFile = TextUtils.isEmpty(picSavePath) ? null : new File(picSavePath);
            try {
                if (imageFile != null) {
                    try {
                        // IllegalArgumentException and IllegalStateException from saving or
                        // registering the file show the failure toast and stop. Any other
                        // exception reaches the outer catch, which shows the same toast and prints
                        // the stack trace.
                        ImageFileUtils.saveToFile(stickerView.h(), imageFile);
                        ImageFileUtils.notifyFileAdded(stickerView.getContext(), imageFile);
                    } catch (IllegalArgumentException | IllegalStateException ignored) {
                        CommonUtils.showToastNormal("图片保存失败");
                        return;
                    }
                    CommonUtils.showToastNormal("图片已保存在" + imageFile.getAbsolutePath());
                    // RESULT_OK is set before finishing, so the caller receives it only after a
                    // successful save.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    CommonUtils.showToastNormal("图片保存失败");
                }
            } catch (Exception e) {
                CommonUtils.showToastNormal("图片保存失败");
                e.printStackTrace();
            }
        }
    }
}
