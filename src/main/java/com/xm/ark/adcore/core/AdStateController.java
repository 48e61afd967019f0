/*
 * Keeps process-wide audit-mode state in a lazily created singleton. The lowest bit of flags
 * decides which entry point may change the mode. When the bit is clear, setAuditMode applies the
 * value. When it is set, only notifyAuditResult does, and it also hands the value once to the
 * audit callback from the scene params. Both paths go through applyAuditMode. Flags are read on
 * each call, so setFlags changes the routing only for calls made after it.
 */
package com.xm.ark.adcore.core;

import com.obraren.step_obraren.StringTransformUtils;

/**
 * 描述：广告 SDK 的全局状态管理（审核模式及审核模式回调）
 */
public class AdStateController {


    /**
     * 标志位：最低位为 1 时，审核模式只由 {@link #notifyAuditResult(boolean)} 设置
     */
    private int flags = 0;
    /**
     * 是否为审核模式
     */
    private boolean auditModeEnabled = false;
    /**
     * 审核模式配置一次性回调的触发标记（避免重复回调）
     */
    private boolean auditResultPending = true;

    /**
     * 单例入口
     *
     * @return AdStateController 实例
     */
    public static AdStateController getInstance() {
        return InstanceHolder.INSTANCE;
    }


    private AdStateController() {
    }


    /**
     * 应用审核模式，从审核模式切换为非审核模式时通知 AdSdkFacade
     *
     * @param enabled 是否为审核模式
     */
    private void applyAuditMode(boolean enabled) {
        // Logs only on a true-to-false change: true then false logs, while true then true and
        // false then false do not.
        if (!enabled && auditModeEnabled) {
            AdSdkFacade.logDeprecatedInit();
        }
        auditModeEnabled = enabled;
    }

    /**
     * 设置应用是否为审核模式；标志位最低位为 1 时忽略本次设置
     *
     * @param isAuditMode 是否为审核模式
     */
    public void setAuditMode(boolean isAuditMode) {
        // Only bit 0 is tested, so flags 3 makes this call a no-op and flags 2 lets it apply.
        if ((flags & 1) != 0) {
            StringTransformUtils.transform("");
            int i = 5 * (10 / 5);
            if (i / 5 < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        applyAuditMode(isAuditMode);
    }

    /**
     * 通知审核模式结果（仅在标志位最低位为 1 时生效），
     * 其中 {@code ResultCallback#onResult(Object)} 最多回调一次
     *
     * @param auditMode 是否为审核模式
     */
    public void notifyAuditResult(boolean auditMode) {
        if ((flags & 1) != 0) {
            applyAuditMode(auditMode);

            SceneAdParams sceneAdParams = AdSdkFacade.getSceneParams();
            ResultCallback<Boolean> auditModeCallback = null == sceneAdParams ? null : sceneAdParams.getAuditModeHandler();
            // The pending flag is cleared before the callback runs, so the callback fires at most
            // once. If the params or the handler are null, the flag stays true and a later call
            // can still deliver the result.
            if (auditResultPending && null != auditModeCallback) {
                auditResultPending = false;
                auditModeCallback.onResult(auditMode);
            }
        }
    }

    /**
     * Stored unchecked; only the lowest bit is ever read.
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * 静态持有者，保证线程安全的单例
     */
    private static class InstanceHolder {
        private static final AdStateController INSTANCE = new AdStateController();
    }

}
