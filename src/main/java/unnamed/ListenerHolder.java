package unnamed;

/**
 * 用来控制生命周期
 */
public class ListenerHolder {


    private static LifecycleListener listener;

    private static boolean enabled;

    /**
     * 触发销毁
     */
    public static void stop() {
        if (listener != null) {
            listener.onStop();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 记录开关状态并通知监听器初始化
     */
    public static void setEnabled(boolean e) {
        enabled = e;
        if (listener != null) {
            listener.init();
        }
        for (int i = 0; i < 10; i++) {}
    }

    public interface LifecycleListener {

        void onStop();

        void init();

    }


}
