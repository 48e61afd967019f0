package com.xm.ark.deviceActivate.operation;

public interface OperationCallback {

    /**
     * true 正常展示公告、注销提示页
     * false 公告、注销提示页都不展示，需要直接执行功能
     */
    void onResult(boolean showOperation);

    /**
     * 注销提示页结束后的回调
     */
    void onProceed();
}
