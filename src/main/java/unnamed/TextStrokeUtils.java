/*
 * Gives a TextView's text an outline by switching its paint to fill-and-stroke with a chosen
 * stroke width.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

public class TextStrokeUtils {

    /**
     * 文字描边,暂不支持颜色设置
     */
    public static void setStrokeWidth2(TextView textView, int width) {
        // Negative widths are clamped, so -3 becomes 0 and there is no stroke.
        if(width < 0){
            width = 0;
        }
        final Paint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(width);
    }

    /**
     * 文字描边,暂不支持颜色设置
     */
    public static void setDefaultStroke(TextView textView) {
        // Uses a stroke width of 2.
        setStrokeWidth2(textView, 2);
    }
}
