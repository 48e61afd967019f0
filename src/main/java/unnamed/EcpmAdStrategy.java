/*
 * In load, passes a loader's eCPM to AdEcpmManager.dispatchArpu and reports the resulting arpu as
 * a string through the ResultCallback, but only for loaders of position type 5. A null loader, or
 * any other position type, returns without invoking the callback.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringTransformUtils;

public class EcpmAdStrategy implements AdLoadCallback {

    private static final String TAG = StringTransformUtils.transformString("");

    @Override
    public int getLoaderType() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 6;
    }

    @Override
    public void query(ResultCallback callback) {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void load(AdLoader adLoader, ResultCallback callback) {
        if (adLoader == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Only position type 5 reaches dispatchArpu. For other types the callback is never called,
        // so callers must not wait on it.
        if (positionType == 5) {
            String positionId = adLoader.getPositionId();
            // callback.onResult runs only when dispatchArpu invokes this lambda, and it receives
            // the arpu converted with toString.
            AdEcpmManager.getInstance().dispatchArpu(adLoader.getEcpm(), (arpu) -> {
                StringBuilder sb = new StringBuilder(StringTransformUtils.transformString(""));
                sb.append(positionId);
                sb.append(StringTransformUtils.transformString(""));
                sb.append(arpu.toString());


                callback.onResult(arpu.toString());
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
