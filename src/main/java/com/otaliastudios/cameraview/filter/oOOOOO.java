package com.otaliastudios.cameraview.filter;

/**
 * A filter with two parameters in 0..1: {@link #o000o0o(float)} / {@link #oO0OooO0()} set and get
 * the first, {@link #oO0oOoo0(float)} / {@link #oO000()} the second.
 */
public interface oOOOOO extends TwoParameterFilter {

    void o000o0o(float value);

    float oO0OooO0();

    void oO0oOoo0(float value);

    float oO000();

    @Override
    default void setParameter1(float value) {
        o000o0o(value);
    }

    @Override
    default float getParameter1() {
        return oO0OooO0();
    }

    @Override
    default void setParameter2(float value) {
        oO0oOoo0(value);
    }

    @Override
    default float getParameter2() {
        return oO000();
    }
}
