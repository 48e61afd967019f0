/*
 * Stand-in for Tencent MMKV's log level enum (com.tencent:mmkv), beside the MMKV stand-in.
 */
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo
}
