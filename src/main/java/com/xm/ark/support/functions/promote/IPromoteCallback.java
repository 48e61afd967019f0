/*
 * Receives whether fetching a promotion link succeeded, plus the link.
 */
package com.xm.ark.support.functions.promote;

/**
 * 推广链接的获取结果
 */
public interface IPromoteCallback {

    void getLinkResult(boolean success, String link);
}
