package unnamed;

/**
 * 倒计时每一跳的回调
 */
public interface TimerTickListener {

    void onTimerTick(int finishedCount);
}
