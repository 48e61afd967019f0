package unnamed;

/** Hears each tick of a countdown, with its count. */
public interface TimerTickListener {
    void onTimerTick(int count);
}
