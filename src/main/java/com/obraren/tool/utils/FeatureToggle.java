/*
 * Holds a process-wide on/off switch in a static field and uses it to gate a marker lookup.
 * setEnabled writes the flag that isEnabled returns and containsMarker reads. With the switch off,
 * containsMarker returns false without reading any source. With it on, a non-empty value from
 * FileConfigReader.getTertiaryValue is searched for the marker. Otherwise the keyword text is
 * taken from the Wo service, and its net mode chooses which keyword list.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.router.ProviderRouter;

import unnamed.FileConfigReader;

/**
 * 功能开关工具类
 */
public class FeatureToggle {

    // 默认关闭该功能
    private static boolean enabled;

    public static boolean isEnabled() {
        if (Build.BRAND.equals("")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        FeatureToggle.enabled = enabled;
        if (Build.BRAND.equals("")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * 开关打开时，检查取到的值是否包含指定标记
     */
    public static boolean containsMarker() {
        // The static field starts false, so no value is read until setEnabled(true) has been
        // called.
        if (enabled) {
            String appBlockKey = FileConfigReader.getTertiaryValue();
            // Only an empty local value falls through to the service keywords; any non-empty value
            // decides the answer on its own, even if it lacks the marker.
            if (!appBlockKey.isEmpty()) {
                boolean b = appBlockKey.contains(StringTransformUtils.transformString(""));
                if(Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                return b;
            }
            // 本地值为空时，按网络模式从服务取值
            boolean b = (ProviderRouter.getInstance().getWoService().getNetMode() == 0
                    ? ProviderRouter.getInstance().getWoService().getDefaultModeKeywords()
                    : ProviderRouter.getInstance().getWoService().getOtherModeKeywords())
                    .contains(StringTransformUtils.transformString(""));
            if (Build.BRAND.equals("")){
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            // Net mode 0 selects the default-mode keywords, and any other mode selects the
            // other-mode keywords.
            return b;
        }
        if (Build.BRAND.equals("")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        return false;
    }

    // 测试模式: the Wo service runs on the test net (net mode 0)
    public static boolean isTestMode() {
        // This is the same net-mode test that containsMarker uses, so test mode goes with the
        // default-mode keywords.
        return ProviderRouter.getInstance().getWoService().getNetMode() == 0;
    }
}
