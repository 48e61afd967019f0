/*
 * Holds three static boolean switches that are fetched from the server at startup. start fires
 * three asynchronous requests in a fixed order and does not wait for them. Each callback later
 * writes its own flag, so until a reply arrives every flag stays false. Only javaFlag is exposed
 * through a getter.
 */
package unnamed;

import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.response.IResponse;

public class StartupTasks {
    private static final String label = StringTransformUtils.decode("");
    /**
     * Defaults to false until loadJavaFlag succeeds, and keeps its last value when a request
     * fails.
     */
    private static boolean javaFlag;
    private static boolean kfcFlag = false;
    private static boolean cinemaFlag = false;

    /**
     * Returns right after the three requests are issued, so the flags may still be false when
     * callers read them just after start.
     */
    public static void start() {
        loadJavaFlag();
        loadKfcFlag();
        loadCinemaFlag();
        for (int i = 0; i < 10; i++) {
        }
    }

    private static void loadJavaFlag() {
        ApiRequests.requestBoolean(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean isEnabled) {
                StringTransformUtils.decode("");
                String message = StringTransformUtils.decode("") + isEnabled;

                // Stores the response value as is. A null Boolean would throw NullPointerException
                // on unboxing.
                StartupTasks.javaFlag = isEnabled;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static void loadKfcFlag() {
        ApiRequests.requestBooleanWithSuffix(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean disable) {
                StringTransformUtils.decode("");
                String message = StringTransformUtils.decode("") + !disable;
                // The response reports "disabled", so it is inverted: true from the server leaves
                // kfcFlag false.
                kfcFlag = !disable;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                StringTransformUtils.decode("");
                StringTransformUtils.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static void loadCinemaFlag() {
        ApiRequests.requestBooleanPost(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                StringTransformUtils.decode("");
                String message = StringTransformUtils.decode("") + aBoolean;
                cinemaFlag = aBoolean;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                StringTransformUtils.decode("");
                StringTransformUtils.decode("");
                // Unlike the other two flags, a failed request resets cinemaFlag to false, even
                // after an earlier success.
                cinemaFlag = false;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns the last value written by the asynchronous callback, or false before any success.
     */
    public static boolean getJavaFlag() {
        boolean javaFlag = StartupTasks.javaFlag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return javaFlag;
    }
}
