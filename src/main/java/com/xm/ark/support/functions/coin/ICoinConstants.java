/*
 * Holds the coin request paths as constants, each produced by
 * StringTransformUtils.transformString. Interface fields are implicitly static and final, so each
 * value is computed once, when NetPath is first initialized. The outer interface is
 * package-private, so only code in the coin package can reference these paths.
 */
package com.xm.ark.support.functions.coin;

import com.obraren.step_obraren.StringTransformUtils;

interface ICoinConstants {

    /**
     * 请求路径
     */
    interface NetPath {

        /**
         * 获取金币配置列表
         */
        String GET_COIN_CONFIG_LIST = StringTransformUtils.transformString("");
        /**
         * 获取金币配置
         */
        String GET_COIN_CONFIG = StringTransformUtils.transformString("");
        /**
         * 添加金币
         */
        String USER_COIN_ADD_COIN = StringTransformUtils.transformString("");
        /**
         * 减少金币
         */
        String USER_COIN_SUBTRACT_COIN = StringTransformUtils.transformString("");
        /**
         * 生成金币
         */
        String USER_COIN_GENERATE_COIN = StringTransformUtils.transformString("");
        /**
         * 获取用户金币信息
         */
        String USER_COIN_GET_USER_COIN_INFO = StringTransformUtils.transformString("");
        /**
         * 获取用户金币详细信息
         */
        String USER_COIN_GET_USER_COIN_DETAIL_INFO = StringTransformUtils.transformString("");

    }
}
