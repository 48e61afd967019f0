/*
 * Reports a price for a finished ad load through ResultCallback. Only loaders with position type 4
 * or 6 are handled: their eCPM goes to AdEcpmManager.dispatchArpu, and the BigDecimal it yields is
 * passed on as a string. A null loader or any other type returns without calling resultCallback.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringTransformUtils;

public class DefaultBidReporter implements AdLoadCallback {
    private static final String TAG = StringTransformUtils.transformString(
            "");

    @Override
    public int getLoaderType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 7;
    }

    @Override
    public void query(ResultCallback resultCallback) {
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void load(AdLoader adLoader, ResultCallback resultCallback) {
        if (adLoader == null) {
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Types other than 4 and 6 fall through with resultCallback never called.
        if (positionType == 6 || positionType == 4) {
            AdEcpmManager.getInstance().dispatchArpu(adLoader.getEcpm(), bigDecimal -> {
                String positionId = adLoader.getPositionId();
                String placement = StringTransformUtils.transformString(
                        "") + positionId;
                String arpuLabel = StringTransformUtils.transformString(
                        "") + bigDecimal.toString();
                // The result reaches the caller only from inside dispatchArpu's callback, so it
                // may arrive after load has returned.
                resultCallback.onResult(bigDecimal.toString());
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            });
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
