/*
 * Holds a static timestamp that starts at 0 and is read through getCachedTime; nothing in this
 * class changes it.
 */
package unnamed;

public class TimeCache {
    private static long cachedTime = 0L;

    public static long getCachedTime() {
        long time = cachedTime;
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return time;
    }
}
