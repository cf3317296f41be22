/*
 * A GridView that draws lines over its children after they are drawn, with the style chosen by
 * type: -1 draws nothing, 0 draws a full grid with 3-pixel left, right and top outer edges, 1
 * outlines each child, and any other value underlines every child but the last. The paint is built
 * once in each constructor and reused, with its stroke width reset before each kind of line.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.evvevik.app.framework.R;

public class LineGradView extends GridView {
    // 画笔
    public Paint paint;
    public int type;

    public LineGradView(Context context) {
        super(context);
        initPaint();
    }

    public LineGradView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LineGradView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);// 去锯齿
        paint.setStyle(Paint.Style.STROKE);// 画空心矩形
        paint.setColor(getContext().getResources().getColor(R.color.text_gray));// 设置画笔颜色
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // type starts at 0, so the full grid is drawn until setType changes it.
        if (type == -1) {
            return;
        }
        // 获取每行的子View数量
        int mColumnCount = getNumColumns();
        // 获取子View的总数
        int lineCount = getChildCount();
        // Children are taken in index order, so (i + 1) modulo the column count finds the edge
        // columns; e.g. with 3 columns, i = 2 gives 0, the last column, and i = 3 gives 1, the
        // first.
        for (int i = 0; i < lineCount; i++) {
            // 获取位置对应的的子View
            View mView = getChildAt(i);
            if (type == 0) {
                // 画最右边的线
                if ((i + 1) % mColumnCount == 0) {
                    paint.setStrokeWidth(3);
                    canvas.drawLine(mView.getRight(), mView.getTop(),
                            mView.getRight(), mView.getBottom(), paint);
                } else if ((i + 1) % mColumnCount == 1) {
                    paint.setStrokeWidth(3);
                    canvas.drawLine(mView.getLeft(), mView.getTop(),
                            mView.getLeft(), mView.getBottom(), paint);
                }
                // 画最上边的线
                if (i < mColumnCount) {
                    // Reached only for indices below the column count, which make up the first
                    // row.
                    paint.setStrokeWidth(3);
                    canvas.drawLine(mView.getLeft(), mView.getTop(),
                            mView.getRight(), mView.getTop(), paint);
                }
                // 画每个子View的下边和右边的线
                paint.setStrokeWidth(1);
                // Every child then gets a 1-pixel right and bottom edge, which together form the
                // inner lines and the bottom outer edge.
                canvas.drawLine(mView.getRight(), mView.getTop(),
                        mView.getRight(), mView.getBottom(), paint);

                canvas.drawLine(mView.getLeft(), mView.getBottom(),
                        mView.getRight(), mView.getBottom(), paint);
            } else if (type == 1) {
                paint.setStrokeWidth(1);
                canvas.drawRect(mView.getLeft(), mView.getTop(), mView.getRight(), mView.getBottom(), paint);
            } else {
                paint.setStrokeWidth(1);
                // The last child is skipped so no line sits under the final item.
                if (i != lineCount - 1) {
                    canvas.drawLine(mView.getLeft(), mView.getBottom(), mView.getRight(), mView.getBottom(), paint);
                }
            }

        }
    }

    /**
     * Takes effect on the next draw; this setter does not call invalidate itself.
     */
    public void setType(int type) {
        this.type = type;
    }
}
