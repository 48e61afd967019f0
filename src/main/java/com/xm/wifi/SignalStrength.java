/*
 * Ordinal 0 is STRONG and 3 is WEAK, so a smaller ordinal means a stronger signal.
 */
package com.xm.wifi;

/**
 * 信号强度档位，由强到弱（见 {@link unnamed.WifiNetwork#setRssi(int)}）
 */
public enum SignalStrength {
    STRONG,
    STRONGER,
    WEAKER,
    WEAK
}
