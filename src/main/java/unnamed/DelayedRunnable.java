package unnamed;

/**
 * 记录当执行的tasks
 */
public class DelayedRunnable implements Runnable {

    //具体执行操作
    private Runnable task;
    //执行操作时延
    public long delayMillis;

    public DelayedRunnable(Runnable eventHandler, long delayMillis) {
        this.task = eventHandler;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (task != null) {
                task.run();
                task = null;
            }
        } catch (Throwable e) {
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }
}
