/*
 * Resolves a reward unit name and substitutes it for a placeholder pattern in text. getRewardUnit2
 * works out the unit from the SDK scene parameters or product id and caches it in a static field.
 * replaceRewardPlaceholder and applyRewardToText both call it and run a regex replaceAll with the
 * result. isRewardAdId checks whether the product id parses into a fixed numeric range.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.xm.ark.adcore.core.AdSdkFacade;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

public class RewardTextUtils {
    /**
     * Shared by all callers. Once it holds a non-empty value it is returned without rechecking the
     * scene params, so later changes to them are not seen.
     */
    public static String cachedRewardUnit;
    /**
     * Used as a regular expression by replaceAll, not as literal text.
     */
    public static final String placeholderPattern = transformString("");
    public static final String placeholderAltPattern = transformString("");
    public static String rewardUnitKey = transformString("");
    public static String rewardTypeKey = transformString("");
    public static String rewardIdKey = transformString("");
    public static String rewardNameKey = transformString("");
    public static String rewardLabelKey = transformString("");

    public static String getRewardUnit2() {
        String unit;
        if (!TextUtils.isEmpty(cachedRewardUnit)) {
            unit = cachedRewardUnit;
            long i2 = 1024 * 1024 * 64;
            long i3 = System.currentTimeMillis();
            if (i2 > i3) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return unit;
        }
        String prdid = AdSdkFacade.getPrdid();
        unit = transformString("");
        String rewardUnit;
        if (AdSdkFacade.getSceneParams() != null) {
            rewardUnit = AdSdkFacade.getSceneParams().getRewardUnit();
        } else {
            rewardUnit = "";
        }

        // Priority: a non-empty reward unit from the scene params wins. Failing that, a product id
        // equal to the constant gets its own unit. Otherwise the default set above stays.
        if (!TextUtils.isEmpty(rewardUnit)) {
            unit = rewardUnit;
        } else if (transformString("").equals(prdid)) {
            unit = transformString("");
        }
        // If the unit is empty it is still stored, and the empty check above makes the next call
        // compute it again.
        cachedRewardUnit = unit;

        long i5 = 1024 * 1024 * 64;
        long i6 = System.currentTimeMillis();
        if (i5 > i6) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return unit;
    }

    public static String replaceRewardPlaceholder(String desc) {
        if (TextUtils.isEmpty(desc)) {

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return desc;
        }
        String rewartUnit = getRewardUnit2();
        // The unit is a replaceAll replacement string, so any $ or backslash in it is treated
        // specially.
        desc = desc.replaceAll(placeholderPattern, rewartUnit);

        long i1 = 1024 * 1024 * 64;
        long i2 = System.currentTimeMillis();
        if (i1 > i2) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return desc;
    }

    public static void applyRewardToText(TextView textView) {
        if (textView == null) {

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        CharSequence text = textView.getText();
        // Only plain String text is replaced; spanned text is left as it is, along with its
        // styling.
        if (text instanceof String) {
            String desc = (String) text;
            desc = desc.replaceAll(placeholderPattern, getRewardUnit2());
            textView.setText(desc);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static boolean isRewardAdId() {
        try {
            // Integer.valueOf throws NumberFormatException for a null or non-numeric id, which is
            // caught and reported as false. Example: "14123" gives true, "14500" gives false.
            int i = Integer.valueOf(AdSdkFacade.getPrdid());
            boolean rewardAdId = 14000 <= i && i <= 14499;
            for (int n = 0; n < 10; n++) {
            }
            return rewardAdId;
        }catch (NumberFormatException e){

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
    }
}
