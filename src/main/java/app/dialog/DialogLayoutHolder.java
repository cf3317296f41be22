package app.dialog;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 弹窗布局
 */
public final class DialogLayoutHolder {

    /**
     * 根容器
     */
    public ConstraintLayout container;

    /**
     * 价格
     */
    public TextView priceText;
    
}
