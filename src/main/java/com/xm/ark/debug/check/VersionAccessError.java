package com.xm.ark.debug.check;

/**
 * 三方广告组件版本低于可发布版本时抛出，使调试包崩溃以提醒更换版本
 */
public class VersionAccessError extends Error {

    public VersionAccessError(String message) {
        super(message);
    }
}
