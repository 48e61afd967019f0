/*
 * Hides the soft keyboard by asking the input method service to hide input for the window token of
 * the activity's decor view. A null activity does nothing.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import com.obraren.step_obraren.StringTransformUtils;

public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringTransformUtils.transformString(""));
        if (imm != null) {
            // Flag 0 requests no special hide behaviour; a null service skips the call.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
