/*
 * Callbacks through which the reward panels ask whether the task is complete and ask the host to
 * dismiss, grant the reward or open a protocol.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

public interface RewardContainerListener {

    /**
     * @return 是否完成任务
     */
    boolean isCompleted();

    /**
     * 需要关闭弹窗
     */
    void onDismiss();

    /**
     * 需要领取奖励
     */
    void onRewardClaimed();

    /**
     * 需要打开protocol
     */
    void onOpenProtocol(String protocol);
}
