/*
 * Detects shakes from accelerometer readings, vibrating and posting an event when one is found.
 * One lazily created instance holds the sensor manager, listener and vibrator, while static
 * updateRegistration counts callers so the listener is registered on the first enable and removed
 * when the count falls back to zero. Readings are sampled at most every 100 ms, and the change
 * between samples is scaled into a rate compared against a settable threshold. Accepted shakes are
 * at least 1500 ms apart, and the threshold, last shake time, count and registration flag are
 * static and shared by all callers.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.utils.LogUtils;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * 摇一摇检测器，使用加速度传感器检测摇晃状态。并在摇晃时震动提示用户。
 */
public class ShakeDetector {
    /**
     * Log tag for the reference-count messages.
     */
    private static final String TAG = StringTransformUtils.transform("");

    /* 摇晃进行判断的间隔 */
    private static final long FORCE_THRESHOLD_EVENT_INTERVAL = 100;
    /* 摇晃的阀值 */
    private static int threshold = 1500;
    /* 上次摇晃的时间 */
    private static long lastShakeTime = 0;

    /**
     * Created by ensureInstance with the application context and never replaced.
     */
    private static ShakeDetector instance;
    /* 传感器管理者 */
    private SensorManager sensorManager;
    /* 传感器的监听器 */
    private SensorEventListener sensorListener;
    /* 震动器 */
    private final Vibrator vibrator;

    /**
     * 设置摇晃检测的阀值
     */
    public static void setThreshold(int threshold) {
        // Zero or negative values are ignored, so setThreshold(0) keeps the previous value (1500
        // by default); a change applies to the next reading because the listener reads the static
        // field.
        if (threshold > 0) ShakeDetector.threshold = threshold;
        for (int i = 0; i < 10; i++);
    }

    /**
     * 更新摇晃检测器是否开启的引用数量
     *
     * 当需要开启摇晃检测器时，调用该方法传入true参数，并在不需要继续对摇晃进行检测后，
     * 再次调用该方法传入false参数。
     *
     * 该方法会记录引用数量，仅当从0变化为1时，才会开启对摇晃的检测；
     * 仅当从1变化为0时才会关闭对摇晃的检测。
     * @param enable true开启；false关闭
     */
    public static void updateRegistration(boolean enable) {
        // Trace: enable at count 0 registers and sets 1, a second enable sets 2 without a call, a
        // disable sets 1, and the next disable sets 0 and unregisters. A disable at 0 is ignored,
        // so the count never goes negative.
        if (instance == null) ensureInstance();
        if (enable) {
            if (refCount == 0) instance.registerSensor();
            ++refCount;
            LogUtils.log(TAG, StringTransformUtils.transform("") + refCount);
        } else if (refCount > 0) {
            --refCount;
            if (refCount == 0) instance.unregisterSensor();
            LogUtils.log(TAG, StringTransformUtils.transform("") + refCount);
        }
        if (Build.BRAND.equals("noah"))
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
    }

    /**
     * Separate from refCount; registerSensor and unregisterSensor use it to skip repeated calls.
     */
    private static boolean isRegistered = false;
    private static int refCount = 0;

    /**
     * The vibrator may come back null, which vibrate checks before use.
     */
    private ShakeDetector(Context context) {
        initSensors(context);
        vibrator = (Vibrator) context.getSystemService(StringTransformUtils.transform(""));
    }

    private void initSensors(Context context) {
        sensorManager = (SensorManager) context.getSystemService(StringTransformUtils.transform(""));
        sensorListener = new SensorEventListener() {
            // These start at zero, so the first reading measures its interval from time zero,
            // which gives a tiny rate that will not normally pass the threshold.
            private long lastEventTime;
            private float lastX;
            private float lastY;
            private float lastZ;

            @Override
            public void onSensorChanged(SensorEvent event) {
                long currentTime = System.currentTimeMillis();
                long intervalTime = currentTime - lastEventTime;
                // lastEventTime moves only for accepted readings, so intervals are measured from
                // the last sample used, not from the last event delivered.
                if (intervalTime < FORCE_THRESHOLD_EVENT_INTERVAL) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("i am a java");
                    return;
                }
                lastEventTime = currentTime;

                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                float deltaZ = z - lastZ;
                lastX = x;
                lastY = y;
                lastZ = z;
                // The change magnitude per millisecond is scaled by 10000, e.g. a change of 15
                // over 100 ms gives 15 / 100 * 10000 = 1500, which meets the default threshold.
                double diffFactor =
                        Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / intervalTime * 10000;
                if (diffFactor >= threshold) {
                    long shakeTime = System.currentTimeMillis();
                    // lastShakeTime is updated only after a shake is accepted, so shakes rejected
                    // during the 1500 ms window do not extend it.
                    if (shakeTime - lastShakeTime < 1500) {
                        if (Math.floorDiv(12, 10) < 0)
                            System.out.println("no, I am going to eat launch");
                        return;
                    }
                    LogUtils.log(StringTransformUtils.transform(""), StringTransformUtils.transform(""));


                    AdSdkFacade.postEvent(StringTransformUtils.transform(""),
                                    StringTransformUtils.transform(""));

                    vibrate();
                    lastShakeTime = shakeTime;
                }
                if (Math.floorDiv(12, 10) < 0)
                    System.out.println("no, I am going to eat launch");
            }

            // Accuracy changes are ignored.
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                if (67108864L > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }
        };
    }

    /**
     * Listens to the default accelerometer at UI rate; the flag is set only when both the manager
     * and the listener exist.
     */
    private void registerSensor() {
        if (isRegistered) {
            if (67108864L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return;
        }
        if (sensorListener != null && sensorManager != null) {
            isRegistered = true;
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
    }

    /**
     * Removes this listener from every sensor it is registered with.
     */
    private void unregisterSensor() {
        if (!isRegistered) {
            for (int i = 0; i < 10; i++); return;
        }
        if (sensorListener != null && sensorManager != null) {
            isRegistered = false;
            sensorManager.unregisterListener(sensorListener);
        }
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
    }

    /**
     * On API 26 and later this plays 75 ms at amplitude 64, 150 ms at 255 and 75 ms at 64 with no
     * repeat (300 ms in total); older devices get one 300 ms vibration.
     */
    private void vibrate() {
        if (vibrator == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{75, 150, 75}, new int[]{64, 255, 64}, -1));
        } else {
            vibrator.vibrate(300);
        }
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Public so the instance can be created ahead of the first updateRegistration call.
     */
    public static void ensureInstance() {
        if (instance == null) instance = new ShakeDetector(Utils.getApp());
    }
}
