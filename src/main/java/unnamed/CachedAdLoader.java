/*
 * Wraps an ad loader together with the moment it was cached, so a cache can sort, expire and mark
 * loaders as used. The wrapper is created only through wrap, which reads the elapsed-realtime
 * clock and also writes that time into the loader. compareTo delegates to compareLoaders, whose
 * order puts the preferred loader first in a sorted collection. isExpired measures age against the
 * loader's own expiry setting, and the consumed flag is left for callers to set and read.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringTransformUtils;

public class CachedAdLoader implements Comparable {

    /**
     * The wrapped loader; every comparison, the expiry check and toString read their values from
     * it.
     */
    public final AdLoader loader;

    /**
     * Milliseconds from SystemClock.elapsedRealtime, which is monotonic and counts deep sleep, so
     * changing the wall clock never shortens or extends a cached ad's life.
     */
    private final long createdAt;

    /**
     * Starts false and changes only through setConsumed; this class never sets it by itself.
     */
    private boolean consumed;


    /**
     * Takes one timestamp and stores it both here and in the loader through setCacheTime, so the
     * wrapper and the loader agree on the cache time.
     */
    private CachedAdLoader(AdLoader loader, long now) {
        this.loader = loader;
        this.createdAt = now;
        loader.setCacheTime(now);
        consumed = false;
    }

    /**
     * A null loader yields false, so only a real loader whose priorityS is exactly 0 counts.
     */
    private boolean isPriorityZero(AdLoader loader) {
        boolean isZero = loader != null && loader.getPriorityS() == 0;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isZero;

    }

    public static CachedAdLoader wrap(AdLoader loader) {
        CachedAdLoader cachedAdLoader = new CachedAdLoader(loader, SystemClock.elapsedRealtime());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachedAdLoader;
    }

    @Override
    public int compareTo(Object o) {
        // The argument is cast, so anything that is not a CachedAdLoader throws
        // ClassCastException; a null argument fails when its loader is read.
        int result = compareLoaders((CachedAdLoader) o);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 根据 loader 优先级排序：
     *
     * <pre>
     *     1. ecpm 值大的优先级高.
     *     2. priorityS 优先级数值小的优先级高.
     *     3. weightL 权重数值小的优先级高
     *     4. 最后按 hashCode 排序
     * </pre>
     *
     * @param cachedAdLoader cachedAdLoader
     * @return int
     */
    public int compareLoaders(CachedAdLoader cachedAdLoader) {
        // A negative result means this wrapper's loader ranks ahead of the other one.
        AdLoader o1 = this.loader;
        AdLoader o2 = cachedAdLoader.loader;

        // The same AdLoader instance compares equal even when it sits in two different wrappers.
        if (o1 == o2) {
            for (int i = 0; i < 10; i++) {

            }
            return 0;
        }

        // Ecpm decides only when both loaders come from the ad-code share pool cache; equal ecpm
        // falls through to the later rules.
        if (o1.isAdCodeSharePoolCache() && o2.isAdCodeSharePoolCache()) {
            if (o1.getEcpm() > o2.getEcpm()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return -1;
            } else if (o1.getEcpm() < o2.getEcpm()) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return 1;
            }
        }

        // The same rule for two loaders that both come from the high-ecpm pool cache: ecpm 8.0
        // against 5.0 gives -1.
        if (o1.isHighEcpmPoolCache() && o2.isHighEcpmPoolCache()) {
            if (o1.getEcpm() > o2.getEcpm()) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return -1;
            } else if (o1.getEcpm() < o2.getEcpm()) {
                for (int i = 0; i < 10; i++) {

                }
                return 1;
            }
        }


        // When either loader has priorityS 0 and the ecpm values differ, ecpm decides and
        // priorityS is skipped. For example, o1 with priority 0 and ecpm 5 against o2 with
        // priority 3 and ecpm 9 returns 1, so o2 ranks first. Because the values are unequal here,
        // the >= acts as >.
        if ((isPriorityZero(o1) || isPriorityZero(o2)) && o1.getEcpm() != o2.getEcpm()) {
            int compare = o1.getEcpm() >= o2.getEcpm() ? -1 : 1;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return compare;
        }

        // A smaller priorityS ranks first, so 1 beats 2.
        if (o1.getPriorityS() < o2.getPriorityS()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return -1;
        } else if (o1.getPriorityS() > o2.getPriorityS()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 1;
        }

        // Only reached when priorityS is equal; a smaller weightL then ranks first.
        if (o1.getWeightL() < o2.getWeightL()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return -1;
        } else if (o1.getWeightL() > o2.getWeightL()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 1;
        }

        // Last tiebreak. Two distinct loaders compare 0 only when their hashCode values also
        // match.
        int compareResult = Integer.compare(o1.hashCode(), o2.hashCode());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return compareResult;
    }

    public boolean isConsumed() {
        boolean consumed = this.consumed;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return consumed;
    }

    /**
     * getCacheExpireTime is taken as minutes. A value of 30 gives 1,800,000 ms, and the entry
     * expires once that much elapsed time has passed; a value of 0 makes it expired at once.
     */
    public boolean isExpired() {
        boolean expired = (SystemClock.elapsedRealtime() - createdAt) >= loader.getCacheExpireTime() * 60L * 1000L;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return expired;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;

        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Returns an elapsedRealtime value, not wall-clock time, so compare it only with
     * SystemClock.elapsedRealtime.
     */
    public long getCreatedAt() {
        long createdAt = this.createdAt;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return createdAt;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Joins labelled fields: priorityS, weightL, position id, source type and ecpm. The target
        // worker's log tag follows, or an empty string when there is no worker.
        stringBuilder.append(StringTransformUtils.decode("")).append(loader.getPriorityS())
                .append(StringTransformUtils.decode("")).append(loader.getWeightL())
                .append(StringTransformUtils.decode("")).append(loader.getPositionId())
                .append(StringTransformUtils.decode("")).append(loader.getSource().getSourceType())
                .append(StringTransformUtils.decode("")).append(loader.getEcpm()).append('}')
                .append(StringTransformUtils.decode(""))
                .append(loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getLogTag())
                .append(StringTransformUtils.decode(""));
        return stringBuilder.toString();
    }
}
