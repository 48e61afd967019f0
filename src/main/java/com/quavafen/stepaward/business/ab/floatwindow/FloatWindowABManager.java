/*
 * Holds the floating-window A/B assignment and hands it to listeners once it is known. init must
 * run first: it creates the PrefsStore-backed cache, then requests the assignment remotely if none
 * was stored for today's day of year, or else loads the cached bean. A successful response is
 * saved along with today's day; a failure falls back to the cache. Both paths end in
 * notifyCallbacks, which clears the pending flag and flushes the listeners queued by addCallback.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.content.Context;
import android.os.Build;

import com.quavafen.stepaward.base.utils.PrefsStore;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * description ：管理AB测试数据类
 */
public class FloatWindowABManager {
    /**
     * 请求数据是否仍未完成
     */
    private boolean isPending = true;
    /**
     * Listeners added while isPending is true; notifyCallbacks calls each with the loaded bean and
     * then empties the list.
     */
    private List<FloatWindowABListener> pendingCallbacks = new ArrayList<>();
    public static final String TAG = StringTransformUtils.transformString("");
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static FloatWindowABManager instance = null;
    /**
     * Created in init; loading, saving and the day check all dereference it, so calling them
     * before init throws NullPointerException.
     */
    private FloatWindowABCache cache;
    /**
     * Listeners receive this value as is, null included.
     */
    private FloatWindowABBean floatWindowBean;


    private FloatWindowABManager() {
    }


    private void requestFloatWindowData(Context context) {
        StringTransformUtils.transformString("");
        FloatWindowABRequest.requestFloatWindowAB(new IResponse<FloatWindowABBean>() {
            // Stores the bean, persists it and marks today before waking listeners, so they see
            // the new value and a later init on the same day skips the request.
            public void onBeanReceived(FloatWindowABBean bean) {
                floatWindowBean = bean;
                saveBean(bean);
                notifyCallbacks();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onSuccess(FloatWindowABBean result) {
                onBeanReceived(result);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                StringTransformUtils.transformString("");
                String error = StringTransformUtils.transformString("") + errCode + StringTransformUtils.transformString("") + msg;

                // Today is not marked on failure, so the next init tries the request again;
                // meanwhile listeners get the last cached bean.
                loadLocalBean();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void notifyCallbacks() {
        // Cleared before the loop, so a listener that calls addCallback during the flush is served
        // at once instead of being added to the list being iterated.
        isPending = false;
        if (pendingCallbacks.size() > 0) {
            for (FloatWindowABListener callback : pendingCallbacks) {
                callback.onResult(floatWindowBean);
            }
            pendingCallbacks.clear();
        }
        for (int i=0;i< 10;i++){}
    }

    private void loadLocalBean() {
        StringTransformUtils.transformString("");
        // A missing entry reads as an empty string, which is still handed to
        // FloatWindowABBean.parse.
        floatWindowBean = cache.readBean();

        notifyCallbacks();
        for (int i=0;i< 10;i++){}
    }


    public static FloatWindowABManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowABManager.class) {
                if (instance == null) {
                    instance = new FloatWindowABManager();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * 判断是否属于悬浮球A组
     *
     * @param floatWindowABBean
     * @return true 属于A组
     */
    public boolean isGroupA(FloatWindowABBean floatWindowABBean) {
        // A null bean counts as not A, while isGroupB returns true for null, so missing data lands
        // in group B.
        if (floatWindowABBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        // Calling equalsIgnoreCase on the constant means a null group gives false instead of
        // throwing.
        boolean isA = StringTransformUtils.transformString("").equalsIgnoreCase(floatWindowABBean.getGroup());
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return isA;
    }


    /**
     * 初始化 AB测数据
     * 如果当日未请求过接口,则请求接口,将请求后的结果进行本地保存,
     * 如果当日已请求过,则加载本地缓存中的数据进行使用
     *
     * @param context
     */
    public void init(Context context) {
        // Keeps the application context, so the singleton's cache does not hold on to a caller
        // that may be an activity.
        cache = new FloatWindowABCache(context.getApplicationContext());
        // Example: a stored day of 45 with today at day 45 loads the cache; today at day 46 sends
        // a request.
        if (shouldRequestRemote()) {
            requestFloatWindowData(context);
        } else {
            loadLocalBean();
        }
    }

    /**
     * 判断是否属于悬浮球B组
     *
     * @param floatWindowABBean
     * @return true 属于B组
     */
    public boolean isGroupB(FloatWindowABBean floatWindowABBean) {
        if (floatWindowABBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        // A null group compares false here, so a bean with no group is in neither group.
        boolean isB = StringTransformUtils.transformString("").equalsIgnoreCase(floatWindowABBean.getGroup());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isB;
    }


    private boolean shouldRequestRemote() {
        boolean updated = cache.isUpdatedToday();
        boolean result = !updated;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * 保存在SP文件中
     *
     * @param result 远程返回的数据
     */
    private void saveBean(FloatWindowABBean result) {
        String strResult = StringTransformUtils.transformString("") + result.toJsonString();
        // Written before markUpdatedToday, so the day is marked only once the bean is in storage.
        cache.writeBean(result);
        cache.markUpdatedToday();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Once loaded, the listener runs at once on the caller's thread. Before that it is queued,
     * including before init, since isPending starts true.
     */
    public void addCallback(FloatWindowABListener listener) {
        if (isPending) {
            StringTransformUtils.transformString("");
            pendingCallbacks.add(listener);
        } else {
            String bean = StringTransformUtils.transformString("") + floatWindowBean;
            listener.onResult(floatWindowBean);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public interface FloatWindowABListener {
        void onResult(FloatWindowABBean floatWindowABBean);
    }


    /**
     * 本地存储数据
     */
    private static final class FloatWindowABCache {
        /**
         * 日期的key
         */
        private static final String DAY_KEY = StringTransformUtils.transformString("");
        /**
         * 该对象的缓存key
         */
        private static final String BEAN_KEY = StringTransformUtils.transformString("");
        /**
         * SP存储
         */
        private PrefsStore storage;
        private static final String SPARE_KEY = StringTransformUtils.transformString("");

        private FloatWindowABCache(Context context) {
            storage = PrefsStore.open(context, StringTransformUtils.transformString(""), Context.MODE_PRIVATE);
        }

        /**
         * 读取缓存
         *
         * @return 缓存的bean
         */
        private FloatWindowABBean readBean() {
            FloatWindowABBean s = FloatWindowABBean.parse(storage.getString(BEAN_KEY, ""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return s;
        }

        /**
         * 写入缓存
         *
         * @param bean 远程读取的Bean
         */
        private void writeBean(FloatWindowABBean bean) {
            storage.putString(BEAN_KEY, bean.toJsonString());
            storage.apply();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * 判断今天是否更新过
         */
        private boolean isUpdatedToday() {
            // Only the day of year is compared, so the same day number a year later with no run in
            // between also counts as updated.
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            boolean currentDayFlag = (currentDay == storage.getInt(DAY_KEY, -1));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return currentDayFlag;
        }

        /**
         * 标记数据更新
         */
        private void markUpdatedToday() {
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            storage.putInt(DAY_KEY, currentDay);
            storage.apply();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
