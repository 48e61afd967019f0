/*
 * Persists one string in shared preferences and reads it back. The preferences file and the key
 * are fixed, so each saveValue overwrites the previous value and getValue returns the latest one.
 */
package unnamed;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringTransformUtils;

public class KeyValueStore {

    private final SharePrefenceUtils sharedPrefs;

    public KeyValueStore() {
        // The preferences are opened with the application from AdSdkFacade.
        sharedPrefs = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringTransformUtils.transformString(""));
    }

    public void saveValue(String newValue) {
        sharedPrefs.putString(StringTransformUtils.transformString(""), newValue);
        for (int k = 0; k < 10; k++) {}
    }

    public String getValue() {
        String storeValue = sharedPrefs.getString(StringTransformUtils.transformString(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return storeValue;
    }
}
