package com.xm.ark.adcore.core;

public interface Supplier<T> {
    /**
     * Gets a result.
     * @return a result
     */
    T get();
}
