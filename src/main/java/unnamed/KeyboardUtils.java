/*
 * Hides the soft keyboard for a window, using the window's decor view token.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.obraren.step_obraren.StringTransformUtils;

public class KeyboardUtils {

    public static void hideKeyboard(Context context, Window window) {
        InputMethodManager imm = null;
        // Below API 23 the manager stays null, so the later null check skips hiding entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imm = (InputMethodManager) context.getApplicationContext().getSystemService(StringTransformUtils.transformString(""));
        }
        // peekDecorView returns null if the decor view hasn't been created yet. In that case
        // nothing is hidden.
        View view = window.peekDecorView();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
