/*
 * Runs a Runnable repeatedly on the thread of the Handler created in the constructor, using
 * Handler messages instead of a timer. startRepeating stores the task and the delays, then resume
 * posts a message. That message schedules the first run after startDelay, or after intervalMillis
 * once a first run has been recorded. Each run then posts the next one. The first-run flag is
 * persisted in SharedPreferences, so after a restart the interval delay is used. cancel removes
 * pending runs and resume restarts them.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * 封装任务调度：Handler+Timer（任务可重启）功能 等效于 ScheduledFuture 的周期性任务功能，任务是单线程的（都运行在 Handler 所在线程）
 */
class TaskScheduler {
    private Handler handler; //使用 handler 来运行任务
    private Runnable task;
    private long startDelay; //首次启动延迟时间
    private long intervalMillis; //每隔多长时间执行
    private SharePrefenceUtils prefs;
    private boolean firstRunDone;//首次运行任务是否已完成
    private boolean stopped;//已停掉任务=true，已启动任务=false

    public TaskScheduler() {
        // The no-argument Handler binds to the current thread's Looper, so the scheduler must be
        // built on a thread that has one.
        handler = new SchedulerHandler();
        prefs = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringTransformUtils.transformString("")
        );
        firstRunDone = prefs.getBoolean(StringTransformUtils.transformString(""), false);

        // Starts stopped so that the first resume posts a message.
        stopped = true;
    }

    /**
     * 标记任务首次执行完成
     */
    private void markFirstRunDone() {
        firstRunDone = true;
        prefs.putBoolean(StringTransformUtils.transformString(""), true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 立即执行一次任务。并且取消之前的调度对象，
     */
    void runTask() {
        //取消之前的调度
        cancel();

        // task is null until startRepeating sets it, so calling runTask before that throws; after
        // this call nothing is rescheduled until resume is called.
        task.run();
        //判断任务稳妥执行,标记执行成功
        if (!firstRunDone) {
            markFirstRunDone();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 以启动时间不变的模式执行定时任务，task 的执行始终间隔为固定的 intervalMillis 时间
     *
     * @param startDelay     首次启动的 延迟时间
     * @param intervalMillis 间隔时间
     */
    void startRepeating(Runnable runnable, long startDelay, long intervalMillis) {
        task = runnable;

        this.startDelay = startDelay;
        this.intervalMillis = intervalMillis;
        resume();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 停止定时任务，之后可通过 resume 重新启动
     */
    void cancel() {
        //根据 what 移除 handler 中所有相同的 message
        handler.removeMessages(3);
        StringTransformUtils.transformString("");
        StringTransformUtils.transformString("");
        stopped = true;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    void resume() {
        // Posting only when stopped keeps a second resume from starting a second chain of what 3
        // messages.
        if (stopped) {
            if (!firstRunDone) {
                //首次启动 延迟发送消息
                handler.sendEmptyMessage(1);
            } else {
                //否则，以周期时间发送消息
                handler.sendEmptyMessage(2);
            }
        }
        StringTransformUtils.transformString("");
        StringTransformUtils.transformString("");
        stopped = false;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private class SchedulerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //移除所有相同 what 的 message
                    removeMessages(3);

                    //按间隔时间发送延时消息,通知 handle 执行指定轮询
                    sendEmptyMessageDelayed(3, intervalMillis);
                    break;
                case 1://首次延迟
                    Message obtain = Message.obtain();
                    obtain.what = 3;
                    // arg1 tags this message as the first run. Later run messages carry arg1 0, so
                    // a startDelay of 0 marks every run. A delay beyond int range would not match
                    // after the cast.
                    obtain.arg1 = (int) startDelay;
                    sendMessageDelayed(obtain, startDelay);
                    break;
                case 2://常规执行时间

                    sendEmptyMessageDelayed(3, intervalMillis);
                    break;
                case 3://执行任务
                    task.run();//执行定时任务
                    //判断任务稳妥执行
                    if (msg.arg1 == startDelay) {//首次运行任务
                        markFirstRunDone();
                    }
                    //安排下一次执行
                    sendEmptyMessageDelayed(3, intervalMillis);
                    break;
            }

            for (int i = 0; i < 10; i++) {
            }
        }

    }
}
