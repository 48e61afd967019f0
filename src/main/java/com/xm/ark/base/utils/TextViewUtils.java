package com.xm.ark.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * TextView 工具
 */
public class TextViewUtils {

    /**
     * 中等粗细的文字（描边加粗）
     */
    public static void setTextMedium(TextView textView) {
        if (textView == null) {
            return;
        }
        Paint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);
        textView.invalidate();
    }
}
