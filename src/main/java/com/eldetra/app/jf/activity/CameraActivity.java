/*
 * Shows a live camera preview beneath an image, named by the "imgUrl" extra, that the user can
 * move and restyle with a seek bar, then lets them take a picture. init rejects a missing URL,
 * requests camera permission and prepares the SurfaceView, its CameraSurfaceCallback and its touch
 * listeners, then has Glide deliver the bitmap to ImageLoadTarget. configureCamera caches picture
 * and preview sizes that fit the screen's aspect ratio and starts the preview. focusOnPoint turns
 * a tap into a metering area, and addImageHighlight wraps a bitmap in a shadowed HighlightView
 * centred on the overlay. The lifecycle detaches the surface callback in onPause and releases the
 * camera in onStop and onDestroy. An album pick opens JYStickerImageActivity, and a successful
 * return from it closes this screen too.
 */
package com.eldetra.app.jf.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.camera.ImageViewTouch;
import com.eldetra.app.jf.camera.MyImageViewDrawableOverlay;
import com.eldetra.app.jf.widgets.SCGSeekBar;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import app.util.CommonUtils;
import app.util.PermissionHelper;
import app.permission.FragmentHelper;
import app.media.SharedHelper;
import comparators.FileComparator;
import camera.CameraHost;
import highlight.HighlightView;
import shadow.BitmapShadowDrawable;
import listeners.SeekBarChangeListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraActivity extends JYBaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public ImageView takePhotoButton;
    public ImageView alphaButton;
    public ImageView lightButton;
    public SurfaceView surfaceView;
    public SCGSeekBar seekBar;
    public String imageUrl;
    public HighlightView highlightView;
    public HighlightView lightHighlightView;
    public MyImageViewDrawableOverlay drawableOverlay;
    public View focusIndexView;
    public int touchMode;
    public float startX;
    public float startY;
    public float startDistance;
    public ImageView backButton;
    public ImageView albumButton;
    public CameraSurfaceCallback surfaceCallback;
    /**
     * configureCamera and focusOnPoint both refetch this from the camera, change it, and write it
     * back with setParameters.
     */
    public Parameters cameraParameters = null;// 相机参数
    public Camera camera = null;
    /**
     * Stays null until configureCamera first picks it; releaseCamera leaves it set, so a reopened
     * camera gets the same size.
     */
    public Camera.Size pictureSize = null;
    /**
     * Same caching rule as pictureSize: chosen once and reused for every later configureCamera
     * call.
     */
    public Size previewSize = null;
    /**
     * Filled on first use by getScreenWidth or getScreenHeight; later calls reuse the same object.
     */
    public DisplayMetrics displayMetrics = null;
    public TextView hintText;
    public int cameraState = 0;
    public Handler handler;

    @Override
    public final boolean fullScreen() {
        return true;
    }

    @Override
    public final int setContentView() {
        return R.layout.activity_camera_layout;
    }

    @Override
    public final View getReturnView() {
        return findViewById(R.id.rl_camera_title_layout);
    }

    @Override
    public final void findViews() {
        backButton = findViewById(R.id.iv_camera_back);
        albumButton = findViewById(R.id.iv_camera_album);
        seekBar = findViewById(R.id.seek);
        surfaceView = findViewById(R.id.surfaceView);
        drawableOverlay = findViewById(R.id.drawable_overlay);
        focusIndexView = findViewById(R.id.focus_index);
        hintText = findViewById(R.id.img);
        alphaButton = findViewById(R.id.iv_alpha_button1);
        lightButton = findViewById(R.id.iv_light_button3);
        takePhotoButton = findViewById(R.id.iv_take_photo_button2);


    }

    @Override
    public final void init(Bundle savedInstanceState) {
        handler = new Handler();
        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("imgUrl");

        // Without an image URL nothing else is set up: the activity shows a toast, finishes and
        // returns early.
        if (TextUtils.isEmpty(imageUrl)) {
            CommonUtils.showToastNormal("无法获取室内图片!");
            finish();
            return;
        }
        PermissionHelper.requestPermissions(new String[]{Manifest.permission.CAMERA}, 4, null);

        // Alpha mode is selected by default, and the seek bar starts at 100 to match.
        alphaButton.setSelected(true);

        seekBar.setProgress(100);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setKeepScreenOn(true);// 屏幕常亮
        surfaceView.setFocusable(true);
        surfaceView.setBackgroundColor(40);

        // The same callback instance is removed in onPause and onDestroy and added again in
        // onResume and onRestart.
        surfaceCallback = new CameraSurfaceCallback(this);

        // 手机预览支持
        surfaceView.getHolder().addCallback(surfaceCallback);
        // 手机的触屏事件
        surfaceView.setOnTouchListener(new androidx.appcompat.widget.TouchWatcher(this, 1));

        surfaceView.setOnClickListener(new CameraFocusClickListener(this));

        // 加载图片
        Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .dontAnimate()
                .into(new ImageLoadTarget(this, 0));
    }

    @Override
    public final void onActivityPageStart() {

    }

    @Override
    public final void onActivityPageEnd() {

    }

    @Override
    public final void setViewListener() {
        backButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        alphaButton.setOnClickListener(this);
        lightButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 2));
    }

    @Override
    public void onClick(View v) {
        // Any exception from a click handler is printed here instead of crashing the activity.
        try {
            int id = v.getId();
            if (id == R.id.iv_camera_back) {
                finish();
            } else if (id == R.id.iv_camera_album) {
                FragmentHelper.openImagePicker(this, true, false);
            } else if (id == R.id.iv_alpha_button1) {
                // 透明度调整
                hintText.setText("透明度");
                alphaButton.setSelected(true);
                lightButton.setSelected(false);
                // The button selection and hint text change even when the image has not loaded
                // yet; only the seek-bar sync is skipped.
                if (lightHighlightView == null) {
                    CommonUtils.logErrorArgs("CameraActivity", "imgLightView == null");
                    return;
                }
                // The seek bar jumps to the overlay's current alpha, so dragging continues from
                // that value.
                seekBar.setProgress(lightHighlightView.alpha);
            } else if (id == R.id.iv_light_button3) {
                // 亮度调整
                hintText.setText("亮度");
                alphaButton.setSelected(false);
                lightButton.setSelected(true);
                if (lightHighlightView == null) {
                    CommonUtils.logErrorArgs("CameraActivity", "imgLightView == null");
                    return;
                }
                // A brightness of 0 or -1 counts as unset: it becomes 50, and the window
                // brightness is set to 127/255, about 0.498.
                if (lightHighlightView.brightness == 0 || lightHighlightView.brightness == -1) {
                    lightHighlightView.brightness = 50;

                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.screenBrightness = 127f / 255;//用来设置当前window的亮度值
                    getWindow().setAttributes(lp);
                }
                seekBar.setProgress(lightHighlightView.brightness);
            } else if (id == R.id.iv_take_photo_button2) {
                // camera is null before it is opened and after releaseCamera, for example while
                // the activity is stopped.
                if (camera == null) {
                    CommonUtils.logErrorArgs("CameraActivity", "cameraInst == null");
                    return;
                }
                try {
                    // 正在拍照
                    camera.takePicture(null, null, new CameraPictureSaver(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The callback is detached before the camera is released.
        if (surfaceCallback != null) {
            surfaceView.getHolder().removeCallback(surfaceCallback);
        }
        releaseCamera();
    }

    /**
     * Stops the preview and releases the camera; with no open camera it does nothing.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.lock();
            camera.release();
            // Nulling the field makes a second call, such as onDestroy after onStop, skip the
            // release.
            camera = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Pausing only detaches the surface callback; the camera stays open until onStop.
        if (surfaceView != null && surfaceCallback != null) {
            surfaceView.getHolder().removeCallback(surfaceCallback);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The camera is released while in the background; the callback re-added on restart
        // gets the recreated surface.
        releaseCamera();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        if (surfaceView != null) {
            if (surfaceCallback == null) {
                surfaceCallback = new CameraSurfaceCallback(this);
            }

            surfaceView.getHolder().addCallback(surfaceCallback);
        }
        setImmersionBar();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 手机预览支持
        if (surfaceView != null) {
            if (surfaceCallback == null) {
                surfaceCallback = new CameraSurfaceCallback(this);
            }

            surfaceView.getHolder().addCallback(surfaceCallback);
        }
    }

    /**
     * Needs an open camera in activity.camera. Picture and preview sizes are chosen only once and
     * cached in the fields. Later calls reapply them with JPEG format, continuous focus and 90°
     * orientation, then start the preview.
     */
    public static void configureCamera(CameraActivity activity) {
        // The parameters are reread on every call, so settings written by focusOnPoint are picked
        // up here.
        activity.cameraParameters = activity.camera.getParameters();
        activity.cameraParameters.setPictureFormat(PixelFormat.JPEG);
        // The picture size is chosen only once, on the first call.
        if (activity.pictureSize == null) {
            Camera.Parameters parameters = activity.camera.getParameters();
            List<Camera.Size> list = parameters.getSupportedPictureSizes();
            for (Camera.Size size : list) {
                if (DEFAULT_VALUE == 8) {
                    if (size.width > 1024) {
                        continue;
                    }
                }
            }
            // This is the fallback if no supported size passes the aspect-ratio filter.
            Camera.Size supportMaxSize = parameters.getPictureSize();
            ArrayList<Camera.Size> sizes = new ArrayList<>(list);
            // Sizes are ordered by FileComparator(8), and the first one that survives the filter
            // below is used.
            Collections.sort(sizes, new FileComparator(8));
            // Example: a 1080x1920 screen gives a ratio of 0.5625.
            double ratio = (double) activity.getScreenWidth() / activity.getScreenHeight();
            for (Iterator iter = sizes.iterator(); iter.hasNext(); ) {
                Size size = (Size) iter.next();
                int sizeWidth = size.width;
                int sizeHeight = size.height;
                // Each size is turned to portrait (short side as width) so it can be compared with
                // the portrait screen ratio.
                boolean isLand = sizeWidth > sizeHeight;
                int width = isLand ? sizeHeight : sizeWidth;
                int height = isLand ? sizeWidth : sizeHeight;
                // (w / h) 与 (width / height) 差值在0.15以内的才显示
                if (Math.abs(((double) width / height) - ratio) > 0.15) {
                    iter.remove();
                }
            }
            if (!sizes.isEmpty()) {
                supportMaxSize = sizes.get(0);
            }

            activity.pictureSize = supportMaxSize;
        }
        if (activity.previewSize == null) {
            Camera.Parameters parameters = activity.camera.getParameters();
            // The camera's current preview size is kept when the supported list is null or every
            // entry is filtered out.
            Camera.Size supportMinSize = parameters.getPreviewSize();
            List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
            if (sizeList != null) {
                ArrayList<Camera.Size> tempList = new ArrayList<>(sizeList);
                // The preview candidates are ordered by FileComparator(7) before filtering.
                Collections.sort(tempList, new FileComparator(7));
                for (Camera.Size size : tempList) {
                    if (DEFAULT_VALUE == 8) {
                        if (size.width > 1080) {
                            continue;
                        }
                    }
                }
                double ratio = (double) activity.getScreenWidth() / activity.getScreenHeight();
                boolean matched = false;
                for (Iterator iter = tempList.iterator(); iter.hasNext(); ) {
                    Size size = (Size) iter.next();
                    int sizeWidth = size.width;
                    int sizeHeight = size.height;
                    // The bound is strict: 480x320 = 153600 is kept, while 320x240 = 76800 is
                    // removed.
                    if ((sizeWidth * sizeHeight) < 153600) {
                        iter.remove();
                        continue; // 小于 480 x 320 的分辨率都排除
                    }
                    boolean isLand = sizeWidth > sizeHeight;
                    int width = isLand ? sizeHeight : sizeWidth;
                    int height = isLand ? sizeWidth : sizeHeight;
                    // (w / h) 与 (width / height) 差值在0.15以内的才显示
                    if (Math.abs(((double) width / height) - ratio) > 0.15) {
                        iter.remove();
                        continue;
                    }
                    // On a 1080x1920 screen, a 1920x1080 preview becomes 1080x1920 and matches
                    // exactly, which ends the search.
                    if (width == activity.getScreenWidth() && height == activity.getScreenHeight()) {
                        supportMinSize = size;
                        matched = true;
                        break;
                    }
                }

                // an exact screen-size match wins over the first remaining size
                if (!matched && !tempList.isEmpty()) {
                    supportMinSize = tempList.get(0);
                }
            }
            activity.previewSize = supportMinSize;
        }

        // Sizes are only applied when a choice exists, so a null size leaves the camera's own
        // value in place.
        if (activity.pictureSize != null) {
            activity.cameraParameters.setPictureSize(activity.pictureSize.width, activity.pictureSize.height);
        }
        if (activity.previewSize != null) {
            activity.cameraParameters.setPreviewSize(activity.previewSize.width, activity.previewSize.height);
        }

        activity.cameraParameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        Camera camera = activity.camera;
        try {
            // setDisplayOrientation is called by reflection with 90° to rotate the preview for
            // portrait; any failure is silently ignored.
            Method method = camera.getClass().getMethod("setDisplayOrientation", int.class);
            if (method != null) {
                method.invoke(camera, 90);
            }
        } catch (Exception e) {
        }
        // A rejected setParameters is only logged, and the preview still starts with whatever
        // settings the camera holds.
        try {
            activity.camera.setParameters(activity.cameraParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.camera.startPreview();
        // Any autofocus still running is cancelled once the preview starts, leaving focus to the
        // continuous mode set above.
        activity.camera.cancelAutoFocus();
    }

    // 对焦
    public static void focusOnPoint(CameraActivity activity, int x, int y) {
        // The running focus is cancelled before the parameters are reread and new metering areas
        // are set.
        activity.camera.cancelAutoFocus();
        activity.cameraParameters = activity.camera.getParameters();
        // 支持多个区域测光
        if (activity.cameraParameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> areas = new ArrayList<Camera.Area>();
            // The tap is mapped to the camera's -1000..1000 area space with the axes swapped to
            // match the 90° preview. On a 1080x1920 screen, a tap at (540,960) gives rectX = 0 and
            // rectY = 0.
            int rectY = -x * 2000 / activity.getScreenWidth() + 1000;
            int rectX = y * 2000 / activity.getScreenHeight() - 1000;

            // This builds a 200-unit box clamped at the edges. A tap at (0,0) gives rectX = -1000
            // and rectY = 1000, so the area is left -1000, top 900, right -900, bottom 1000.
            int left = rectX < -900 ? -1000 : rectX - 100;
            int top = rectY < -900 ? -1000 : rectY - 100;
            int right = rectX > 900 ? 1000 : rectX + 100;
            int bottom = rectY > 900 ? 1000 : rectY + 100;

            Rect area1 = new Rect(left, top, right, bottom);
            // The area weight is 800 on the camera API's 1..1000 scale.
            areas.add(new Camera.Area(area1, 800));
            activity.cameraParameters.setMeteringAreas(areas);
        }
        activity.cameraParameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        activity.camera.setParameters(activity.cameraParameters);
        new CameraHost(activity, 1);
    }

    /**
     * A null bitmap returns null. Otherwise the bitmap becomes a shadowed HighlightView centred on
     * a screen-sized view, is mapped into image coordinates, added to the overlay if it is not
     * already there, and made the selected highlight.
     */
    public final HighlightView addImageHighlight(ImageViewTouch imageView, Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        BitmapShadowDrawable shadowDrawable = new BitmapShadowDrawable(context.getResources(), bitmap);

        shadowDrawable.shadowDx = 0.0F;
        shadowDrawable.shadowDy = 0.0F;
        shadowDrawable.drawShadow = true;
        shadowDrawable.shadowPadding = new Rect();
        // The alpha mask is blurred outward by a radius of 5 to make the shadow bitmap.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.OUTER);
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setMaskFilter(blurMaskFilter);
        int[] offsetXY = new int[2];
        shadowDrawable.shadowBitmap = shadowDrawable.getBitmap().extractAlpha(shadowPaint, offsetXY);


        shadowDrawable.setAntiAlias(true);
        // The shadow offsets change from 0 to 30 after the shadow bitmap has been extracted.
        shadowDrawable.shadowDx = 30.0f;
        shadowDrawable.shadowDy = 30.0f;

        HighlightView hv = new HighlightView(imageView, shadowDrawable);

        hv.minSize = 10;
        Matrix imageViewMatrix = imageView.getImageViewMatrix();
        int width = shadowDrawable.getIntrinsicWidth();
        int height = shadowDrawable.getIntrinsicHeight();
        int screenWidth = getScreenWidth();
        int screenHeight = getScreenHeight();
        int cropRectWidth = width;
        int cropRectHeight = height;
        RectF cropRectF = null;
        // if width is large then screenWidth. resize width.
        if (Math.max(cropRectWidth, cropRectHeight) > Math.min(screenWidth, screenHeight)) {
            float scaleRateWidth = ((float) screenWidth) / cropRectWidth;
            float scaleRateHeight = ((float) screenHeight) / cropRectHeight;
            float scaleRate = scaleRateWidth < scaleRateHeight ? scaleRateWidth : scaleRateHeight;
            scaleRate = scaleRate / 2;
            cropRectWidth = (int) (width * scaleRate);
            cropRectHeight = (int) (height * scaleRate);
            int centerX = screenWidth / 2;
            int halfCropRectWidth = cropRectWidth / 2;
            int centerY = screenHeight / 2;
            int halfCropRectHeight = cropRectHeight / 2;
            cropRectF = new RectF(centerX - halfCropRectWidth, centerY - halfCropRectHeight, centerX + halfCropRectWidth, centerY + halfCropRectHeight);
            // Halving the size in integer steps can lose a pixel. For an odd width of 541 the
            // rectangle is 540 wide, and an inset of -0.5 widens it back to 541.
            cropRectF.inset((cropRectF.width() - cropRectWidth) / 2.0F, (cropRectF.height() - cropRectHeight) / 2.0F);
        }

        int left = 0;
        int top = 0;
        if (cropRectF != null) {
            left = (int) cropRectF.left;
            top = (int) cropRectF.top;
        } else {
            // Images that already fit keep their own size and are centred on the screen.
            int viewWidth = screenWidth;
            int viewHeight = screenHeight;
            left = (viewWidth - cropRectWidth) / 2;
            top = (viewHeight - cropRectHeight) / 2;
        }
        // The inverted image matrix turns the screen-space box into drawable coordinates.
        Matrix m = new Matrix(imageViewMatrix);
        m.invert(m);

        float[] f = new float[4];
        f[0] = left;
        f[1] = top;
        f[2] = left + cropRectWidth;
        f[3] = top + cropRectHeight;

        float[] matrixValues = {0, 0, 0, 0, 0, 0, 0, 0, 0};
        m.getValues(matrixValues);
        // Only the scale and translate entries (indices 0, 2, 4 and 5) are applied, so any
        // rotation or skew in the matrix is left out of this mapping.
        f[0] = matrixValues[0] * f[0] + matrixValues[2];
        f[1] = matrixValues[4] * f[1] + matrixValues[5];
        f[2] = matrixValues[0] * f[2] + matrixValues[2];
        f[3] = matrixValues[4] * f[3] + matrixValues[5];

        cropRectF = new RectF(f[0], f[1], f[2], f[3]);
        new Rect(0, 0, screenWidth, screenHeight);
        hv.matrix = new Matrix(imageViewMatrix);
        hv.rotation = 0.0F;
        hv.rotateMatrix = new Matrix();
        Paint outlinePaint = hv.outlinePaint;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        new Path();
        hv.cropRect = cropRectF;
        if (hv.mode != 1) {
            hv.mode = 1;
        }
        hv.computeLayout();

        // The imageView passed in must be a MyImageViewDrawableOverlay, or this cast throws.
        MyImageViewDrawableOverlay overlay = (MyImageViewDrawableOverlay) imageView;
        CopyOnWriteArrayList highlightViews = overlay.highlightViews;
        boolean flag = true;
        // Duplicates are found with equals, and an equal highlight is not added a second time.
        for (int i = 0; i < highlightViews.size(); i++) {
            if (highlightViews.get(i).equals(hv)) {
                flag = false;
                break;
            }
        }
        if (flag) {
            highlightViews.add(hv);
            overlay.postInvalidate();
            if (highlightViews.size() == 1) {
                overlay.setSelectedHighlightView(hv);
            }
        }
        // The new highlight is selected whether or not it was just added.
        overlay.setSelectedHighlightView(hv);

        return hv;
    }


    /**
     * The pixel sizes come from the resources' display metrics, cached on first use.
     */
    public final int getScreenWidth() {
        if (displayMetrics == null) {
            displayMetrics = getResources().getDisplayMetrics();
        }
        return displayMetrics.widthPixels;
    }

    public final int getScreenHeight() {
        if (displayMetrics == null) {
            displayMetrics = getResources().getDisplayMetrics();
        }
        return displayMetrics.heightPixels;
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK all go to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA:
                    // An empty result is reported with the same toast as an empty media list
                    // below.
                    if (data == null || data.getData() == null) {
                        CommonUtils.showToastNormal("无法获取图片,可能您未授权读取内存卡权限或禁用了后台弹出界面!");
                        break;
                    }
                    // 进行图片预览
                    ArrayList<LocalMedia> albumPath = SharedHelper.extractMediaResults(data);
                    // Only the first selected item is used, even when several are returned.
                    if (albumPath.size() >= 1) {
                        String localPath = FragmentHelper.getMediaPath(albumPath.get(0));
                        // Both the local file and the original image URL are needed for the
                        // sticker screen.
                        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(imageUrl)) {
                            CommonUtils.showToastNormal("获取照片失败");
                        } else {
                            try {
                                Intent intent = new Intent(mContext, JYStickerImageActivity.class);
                                intent.putExtra("localFilePath", localPath);
                                intent.putExtra("imgUrl", imageUrl);
                                // Request code 1000 ties the sticker screen's result to the case
                                // below.
                                startActivityForResult(intent, 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CommonUtils.showToastNormal("无法进行相册图片预览");
                            }
                        }
                    } else {
                        CommonUtils.showToastNormal("无法获取图片,可能您未授权读取内存卡权限或禁用了后台弹出界面!");
                    }
                    break;
                // A successful return from the sticker screen closes the camera screen as well.
                case 1000:
                    finish();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 计算两根手指之间的距离
     */
    public static float getFingerSpacing(CameraActivity activity, MotionEvent event) {

        // A null event gives 0. The event must have at least two pointers, since index 1 is read.
        if (event == null) {
            return 0;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // This is the Euclidean distance between the first two pointers: for example, (0,0) and
        // (3,4) are 5 apart.
        return (float) Math.sqrt(y * y + x * x);
    }

}
