/*
 * Groups the request path strings for the withdraw feature. Each constant is computed once, when
 * the nested interface is first initialized, by passing a string through
 * StringTransformUtils.transformString.
 */
package com.xm.ark.support.functions.withdraw.data;

import com.obraren.step_obraren.StringTransformUtils;

/**
 * 提现相关常量
 */
public interface IWithdrawConstants {
    /**
     * Members here are implicitly public static final, so callers read them as
     * IWithdrawConstants.INetPath.NAME. Several constants share the same doc text (three say
     * 获取可提现的金币数和金额), so match call sites by constant name rather than by description.
     */
    interface INetPath {
        // ---------------- 网络请求接口路径 ----------------
        /**
         * 获取可提现的金币数和金额
         */
        String WITHDRAW = StringTransformUtils.transformString("");
        /**
         * 获取提现信息
         */
        String WITHDRAW_OUTSIDE_TASKS = StringTransformUtils.transformString("");

        /**
         * 获取提现信息
         */
        String WITHDRAW_OUTSIDE = StringTransformUtils.transformString("");

        /**
         * 提现申请
         */
        String WITHDRAW_CUSTOMIZE_WITH_DRAW_APPLY = StringTransformUtils.transformString("");

        /**
         * 获取可提现的金币数和金额
         */
        String POINTS_WITHDRAW_PAGE = StringTransformUtils.transformString("");

        /**
         * 获取可提现的金币数和金额
         */
        String POINTS_WITHDRAW_PAGE2 = StringTransformUtils.transformString("");

        /**
         * 提现申请
         */
        String POINTS_WITHDRAW_WITH_DRAW_APPLY = StringTransformUtils.transformString("");
    }
}
