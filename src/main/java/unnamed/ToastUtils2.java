/*
 * Shows a long toast with a custom text layout and keeps only the latest of its own toasts. Each
 * show cancels the previous toast held in a static field, then builds and shows a new one on the
 * UI thread. showToastIfEnabled puts a feature-toggle check in front of the same path.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.Api25Toast;
import com.obraren.tool.utils.FeatureToggle;
import com.xm.wifi.R;

public class ToastUtils2 {
    private static Toast toast;

    public static void cancelToast() {
        if (toast != null) {
            // 取消toast弹窗
            toast.cancel();
        }
    }

    /**
     * 显示toast
     *
     * @param mContext 上下文
     * @param text     显示文本
     */
    public static void showToast(final Context mContext, final String text) {
        // Null or empty text shows nothing and leaves any current toast in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ThreadUtils.runInUIThread(() -> {
            cancelToast();
            toast = Toast.makeText(mContext.getApplicationContext(), "", Toast.LENGTH_LONG);

            // 针对版本兼容，适配 7.1.1
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                // Android 7.1.1 is API level 25, and that is the only level that gets the hook.
                Api25Toast.hook(toast);
            }

            toast.setView(createToastView(mContext, text));
            toast.show();
        }, false);
    }

    public static void showToastIfEnabled(final Context context, final String text) {
        if (!FeatureToggle.isEnabled()) {
            return;
        }
        showToast(context, text);
    }

    private static View createToastView(Context context, CharSequence toastText) {
        // Inflated from the caller's context with no parent, while the toast itself uses the
        // application context.
        View toastView = LayoutInflater.from(context).inflate(R.layout.common_toast_image_view, null);

        TextView tvToast = toastView.findViewById(R.id.text);
        tvToast.setText(toastText);

        return toastView;
    }
}
