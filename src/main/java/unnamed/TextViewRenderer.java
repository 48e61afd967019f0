/*
 * Shows a countdown on a TextView by formatting the remaining seconds with a pattern from
 * StringTransformUtils.transformString, and hides the view once the count goes below zero.
 */
package unnamed;

import android.widget.TextView;

import com.xm.ark.adcore.utils.common.ViewUtils;
import com.obraren.step_obraren.StringTransformUtils;

public class TextViewRenderer extends CountdownTextBinder {

    public TextViewRenderer(TextView tvCountdown) {
        super(tvCountdown);
    }

    @Override
    public void render(int second) {
        TextView tvCountdown = getTextView();
        if (tvCountdown != null) {
            tvCountdown.setText(String.format(StringTransformUtils.transformString("CFNL"), second));
        }
        // The text is set before this check, so a value such as -1 is still formatted into the
        // view just before it is hidden; 0 keeps the view visible.
        if (second < 0) {
            ViewUtils.hide(tvCountdown);
        }

        for (int i = 0; i < 10; i++) {
        }
    }
}
