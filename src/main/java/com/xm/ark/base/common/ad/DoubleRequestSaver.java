/*
 * Holds one process-wide doubling request. Each save replaces the previous one, and peek returns
 * it without clearing it.
 */
package com.xm.ark.base.common.ad;

/**
 * 保存最近一次提供的翻倍请求，供随后打开的中奖弹窗取用
 */
public class DoubleRequestSaver {

    private static volatile IGeneralDialogDoubleRequest sRequest;

    public static void save(IGeneralDialogDoubleRequest request) {
        sRequest = request;
    }

    public static IGeneralDialogDoubleRequest peek() {
        return sRequest;
    }
}
