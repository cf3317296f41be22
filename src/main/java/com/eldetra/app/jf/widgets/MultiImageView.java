/*
 * Lays out rounded images loaded with Glide from a list of URL strings. One image is shown alone
 * at natural size with a height cap, four images form a 2x2 grid, and any other count fills rows
 * of three, with a shorter last row if needed. setList derives the square tile size from
 * availableWidth, which is static and therefore shared by every instance. onMeasure records that
 * width the first time it sees a positive value. Until then, setList only places an empty
 * placeholder View, and onMeasure calls setList again once it has recorded the width.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldetra.app.jf.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import app.util3.DeviceUtils;

public class MultiImageView extends LinearLayout {

    /**
     * Computed in setList from availableWidth; it stays 0 until a width is known.
     */
    public int imageSize = 0; // 每张图片大小
    /**
     * setList sets this to 2 for exactly four images and to 3 for any other count above one.
     */
    public int columnCount = 3; // 每行显示图片数量

    public final int spacing = DeviceUtils.dpToPx(6, getContext());

    public List imageList;
    /**
     * Because this is static, the width measured by the first instance sizes the images in every
     * later instance.
     */
    public static int availableWidth;
    public int maxImageHeight; // 当风格为大图时，大图最大高度

    // 子控件的布局属性
    public LayoutParams rowParams;
    public LayoutParams squareImageParams;
    public LayoutParams rightColumnParams;
    public LayoutParams singleImageParams;


    public MultiImageView(Context context) {
        super(context);

    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 创建单个图片控件
     */
    public final CustomRoundImageView createImageView(final int position, boolean isMultiImage) {
        final String url = (String) imageList.get(position);
        CustomRoundImageView imageView = new CustomRoundImageView(getContext());

        imageView.setCornerRadius(5);

        if (isMultiImage) { // 多张图片显示方式
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 每行第一个不需要左边的间隔
            imageView.setLayoutParams(position % columnCount == 0 ? squareImageParams : rightColumnParams);
        } else { // 单张图片显示方式
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setMaxHeight(maxImageHeight); // 单图最大高度为可用宽度的2/3
            imageView.setLayoutParams(singleImageParams);
        }

        // The id is the URL's hash, so duplicate URLs in one list produce views with the same id.
        imageView.setId(url.hashCode());
        // 添加点击事件
        imageView.setOnClickListener(new ImageItemClickListener(this, position));

        // 使用Glide加载图片
        try {
            Glide.with(getContext())
                    .load(url)
                    .error(R.mipmap.image_load)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }



        return imageView;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { // 测量宽度，用以动态计算图片大小
        // TODO: 优化对不同宽度的适配
        // 只在首次测量时记录宽度
        if (availableWidth == 0) { // 第一次测量
            int width = 0;
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            switch (widthMode) {
                case MeasureSpec.EXACTLY:
                // EXACTLY and AT_MOST both supply a size that is taken as the width; UNSPECIFIED
                // leaves the width at 0, so nothing is recorded.
                case MeasureSpec.AT_MOST:// wrap_content
                    width = widthSize;
                    break;
                case MeasureSpec.UNSPECIFIED:
                    break;
            }

            if (width > 0) { // 记录测量的宽

                availableWidth = width;
                if (imageList != null && imageList.size() > 0) {// 宽度已知后重新布局已有图片
                    setList(imageList);

                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 根据图片信息设置布局
     */
    public void setList(List<String> imageList) throws IllegalArgumentException {
        // A null list is rejected before any state changes.
        if (imageList == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        this.imageList = imageList;

        if (availableWidth > 0) {
            // 根据宽度以及设定的spacing大小动态计算出图片大小
            imageSize = (availableWidth - spacing * 2) / 3;
            // 当风格为大图时，最大高度为可用宽度的2/3
            maxImageHeight = (availableWidth * 2) / 3;
            // 初始化各类型布局属性
            singleImageParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            squareImageParams = new LayoutParams(imageSize, imageSize);
            // 宽高都为图片大小
            rightColumnParams = new LayoutParams(imageSize, imageSize);
            // 不为每行第一张图片则需要左边留出间隙
            rightColumnParams.setMargins(spacing, 0, 0, 0);

            rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }


        setOrientation(VERTICAL);
        // Each call discards the previous children and rebuilds, so repeated calls do not
        // accumulate views.
        removeAllViews(); // 清除原来所有的View
        if (availableWidth == 0) {
            View view = new View(getContext());
            addView(view);
            return;// 宽度未知时先放一个空View，等测量后再布局
        }

        // Once the width is known, an empty list leaves the view with no children.
        if (imageList == null || imageList.size() == 0) {
            return;
        }


        LinearLayout rowLayout = null;

        if (imageList.size() == 1) { // 一张图时
            addView(createImageView(0, false));
        } else { // 多张图
            int singleRowCount = imageList.size();

            // 图片列数根据图片数量而改变
            if (singleRowCount == 4) {
                columnCount = 2;
            } else {
                columnCount = 3;
            }

            // 动态创建LinearLayout以及子控件
            // 计算出共有多少行，
            int rowCount = singleRowCount / columnCount
                    + (singleRowCount % columnCount > 0 ? 1 : 0);

            for (int row = 0; row < rowCount; row++) {
                rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowParams);

                if (row != 0) { // 不是第一行，设置上边界
                    rowLayout.setPadding(0, spacing, 0, 0);
                }

                // A local copy lets the last row shrink without changing the field, which the
                // offset below and createImageView's margin test still read.
                int columnCount = this.columnCount;
                // 最后一行只放余下的图片
                int rowTotalCount = singleRowCount % columnCount == 0 ? columnCount : singleRowCount
                        % columnCount;
                if (row == rowCount - 1) {
                    columnCount = rowTotalCount;
                }
                // 将每行的LinearLayout添加到父布局
                addView(rowLayout);

                // The offset uses the full column count, so row 2 of a three-column grid starts at
                // image 6.
                int offset = this.columnCount * row;

                for (int column = 0; column < columnCount; column++) {
                    rowLayout.addView(createImageView(offset + column, true));
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener onItemClickListener;

}
