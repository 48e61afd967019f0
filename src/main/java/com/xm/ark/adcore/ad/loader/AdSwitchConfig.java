/*
 * Process-wide view of the strategy switches and thresholds, held in static fields. The getters
 * only read these fields. Because the fields are package-private, only code in this package can
 * write them. Since they are volatile, a value written on one thread is seen by the next read on
 * any other thread.
 */
package com.xm.ark.adcore.ad.loader;

/**
 * The A/B switches of the loading strategy (tiers, ecpm and floor-price strategies). None is
 * turned on until a strategy config sets them, so the groups run their default way.
 */
public final class AdSwitchConfig {
    static volatile boolean stratifyTagMode;
    static volatile boolean primaryMode;
    static volatile boolean secondaryMode;
    static volatile boolean tertiaryMode;
    static volatile boolean customMode;
    static volatile boolean primaryStrategyOn;
    static volatile boolean ecpmStrategyOn;
    static volatile boolean secondaryStrategyOn;
    static volatile boolean basePriceStrategyOn;
    /**
     * These are boxed, so both thresholds are null until assigned. A caller that unboxes one into
     * a double before it is set gets a NullPointerException.
     */
    static volatile Double ecpmThreshold;
    static volatile Double basePriceThreshold;

    private AdSwitchConfig() {
    }

    public static boolean isStratifyTagMode() {
        return stratifyTagMode;
    }

    public static boolean isPrimaryMode() {
        return primaryMode;
    }

    public static boolean isSecondaryMode() {
        return secondaryMode;
    }

    public static boolean isTertiaryMode() {
        return tertiaryMode;
    }

    public static boolean isCustomMode() {
        return customMode;
    }

    public static boolean isPrimaryStrategyOn() {
        return primaryStrategyOn;
    }

    public static boolean isEcpmStrategyOn() {
        return ecpmStrategyOn;
    }

    public static boolean isSecondaryStrategyOn() {
        return secondaryStrategyOn;
    }

    public static boolean isBasePriceStrategyOn() {
        return basePriceStrategyOn;
    }

    public static Double getEcpmThreshold() {
        return ecpmThreshold;
    }

    public static Double getBasePriceThreshold() {
        return basePriceThreshold;
    }
}
