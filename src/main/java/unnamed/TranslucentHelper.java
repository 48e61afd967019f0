package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/** Makes a page see-through: transparent window, with the status and navigation bars in the colours given. */
public class TranslucentHelper {
    public static void setTranslucent(Activity activity, boolean translucent, int statusBarColor, int navigationBarColor) {
        if (!translucent) {
            return;
        }
        Window window = activity.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
    }
}
