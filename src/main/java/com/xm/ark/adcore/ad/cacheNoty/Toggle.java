/*
 * Immutable holder for one enabled flag, fixed at construction and returned by getEnabled.
 */
package com.xm.ark.adcore.ad.cacheNoty;

public class Toggle {
    private final boolean enabled;

    public Toggle(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        for (int i = 0; i < 10; i++) {
        }
        return enabled;
    }
}
