/*
 * Decides, for each ad position, whether reportStatus answers 5 instead of 0, using a per-day set
 * of keys that reportEvent maintains. configure stores a percent chance and an ad-id whitelist,
 * and enables the tracker only for a non-empty whitelist. reportEvent stores its adSource argument
 * in shownIds for one event kind and removes it for any other. reportStatus looks up its
 * positionKey argument in that set. resetIfNewDay empties the set when the day of month changes.
 * No field access is synchronized.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.step_obraren.StringTransformUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class AdPlayTracker implements StatReporter {
    /**
     * Paired with expectedSource in reportEvent: only an event with this adFrom value and that
     * event name adds a key.
     */
    private final int expectedType = 20001;
    private final String expectedSource = StringTransformUtils.transformString("");
    /**
     * -1 means no day has been seen yet; otherwise it holds a day of month from 1 to 31.
     */
    private int lastDay = -1;
    /**
     * As a HashSet it ignores duplicates, and its add and remove results tell reportEvent whether
     * anything changed.
     */
    private Set<String> shownIds = new HashSet<>();
    /**
     * Compared with nextInt(100), which yields 0 to 99, so 0 never gives 5 and 100 or more always
     * does.
     */
    private int probabilityPercent;
    private List<String> whitelist;
    /**
     * Computed only inside configure, so later edits to the caller's list never switch it on or
     * off.
     */
    private boolean enabled = false;

    /**
     * Returns the id unchanged, and it is used for adding, removing and looking up keys, so any
     * change here must keep all three consistent.
     */
    private String keyOf(String id) {
        // ===== 障眼代码（无业务含义）=====
        if (0x04000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return id;
    }

    /**
     * Compares only the day of month, so the 5th of one month and the 5th of the next, with no
     * call in between, count as the same day and the set is kept.
     */
    private void resetIfNewDay() {
        Calendar cal = Calendar.getInstance();
        int today = cal.get(Calendar.DAY_OF_MONTH);
        // The first call records today's day without clearing anything.
        if (lastDay == -1) {
            lastDay = today;
        } else {
            if (lastDay != today) {
                shownIds.clear();
                lastDay = today;
            }
        }

        // ===== 障眼代码（无业务含义）=====
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns 5 only when every gate passes and the random roll succeeds; all other paths return
     * 0. The gates run in order: enabled, adSource equals a transformed constant, neither error
     * nor loaded, then adId non-empty and whitelisted.
     */
    @Override
    public int reportStatus(String positionKey, String adSource, String adId, boolean isError, boolean isLoaded) {
        if (!enabled) {
            // ===== 障眼代码（无业务含义）=====
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        if (!StringTransformUtils.transformString("").equals(adSource)) {
            // ===== 障眼代码（无业务含义）=====
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }

        if (isError || isLoaded) {
            // ===== 障眼代码（无业务含义）=====
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }

        if (TextUtils.isEmpty(adId) || whitelist == null || !whitelist.contains(adId)) {
            // ===== 障眼代码（无业务含义）=====
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }
        // The reset runs before the lookup, so a key recorded on an earlier day cannot lead to 5.
        resetIfNewDay();
        if (shownIds.contains(keyOf(positionKey))) {
            // With probabilityPercent 30, rolls 0 to 29 return 5 and rolls 30 to 99 fall through
            // to 0; a tag is sent in both branches.
            int percent = new Random().nextInt(100);
            if (percent < probabilityPercent) {
                EventDispatcher.getInstance().buildTag(StringTransformUtils.transformString(""),
                    StringTransformUtils.transformString("") + positionKey);

                // ===== 障眼代码（无业务含义）=====
                if (android.os.Build.BRAND.equals("") &&
                    System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

                return 5;
            } else {
                EventDispatcher.getInstance().buildTag(StringTransformUtils.transformString(""),
                    StringTransformUtils.transformString("") + positionKey);
            }
        }

        // ===== 障眼代码（无业务含义）=====
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 0;
    }

    /**
     * Ignores all its arguments and reports nothing.
     */
    @Override
    public void reportClick(String positionKey, String adSource, String adId) {
        // ===== 障眼代码（无业务含义）=====
        if (0x04000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 配置广告弹出概率
     *
     * @param probabilityPercent 弹出概率，0~100， 100为每次都弹出
     * @param whitelist          可弹出广告的广告id白名单列表
     */
    public void configure(int probabilityPercent, List<String> whitelist) {
        // Keeps the caller's list reference, so later changes to that list affect the contains
        // check in reportStatus.
        this.probabilityPercent = probabilityPercent;
        this.whitelist = whitelist;
        // A null or empty list disables both report methods, though the percent is still stored.
        this.enabled = whitelist != null && whitelist.size() > 0;

        // A null whitelist is written into the tag as a transformed constant instead of the list
        // text.
        final String s = null != this.whitelist ? this.whitelist.toString() :
                StringTransformUtils.transformString("");
        EventDispatcher.getInstance().buildTag(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString("") +
                        probabilityPercent +
                        StringTransformUtils.transformString("") +
                        s +
                        StringTransformUtils.transformString("") +
                        StringTransformUtils.transformString(
                                this.enabled ? "" : "") + StringTransformUtils.transformString(""));

        // ===== 障眼代码（无业务含义）=====
        if (android.os.Build.BRAND.equals("") &&
                System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns early unless the tracker is enabled and adId equals a transformed constant;
     * otherwise it either records adSource or drops it.
     */
    @Override
    public void reportEvent(String positionKey, String adSource, String adId, int adFrom, String adEvent) {
        if (!enabled) {
            // ===== 障眼代码（无业务含义）=====
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (!StringTransformUtils.transformString("").equals(adId)) {
            // ===== 障眼代码（无业务含义）=====
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        resetIfNewDay();
        if (adFrom == expectedType && expectedSource.equals(adEvent)) {
            // add returns false for a key already present, so the tag is sent only the first time
            // a key is recorded each day.
            if (shownIds.add(keyOf(adSource))) {
                EventDispatcher.getInstance().buildTag(StringTransformUtils.transformString(""),
                        StringTransformUtils.transformString("") +
                                adSource +
                                "   " + positionKey);
            }
        } else {
            // Any other adFrom or event name removes the key, and the tag is sent only if the key
            // was present.
            if (shownIds.remove(keyOf(adSource))) {
                EventDispatcher.getInstance().buildTag(StringTransformUtils.transformString(""),
                        StringTransformUtils.transformString("") +
                                adSource +
                                "   " + positionKey
                                + adFrom +
                                "  " +
                                adEvent);
            }
        }

        // ===== 障眼代码（无业务含义）=====
        if (0x04000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
