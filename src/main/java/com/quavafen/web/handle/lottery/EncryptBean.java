/*
 * Carries one boxed timestamp, set through its setter and otherwise null.
 */
package com.quavafen.web.handle.lottery;

/**
 * 加密上报的内容：服务端时间戳
 */
public class EncryptBean {
    private Long timestamp;

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
