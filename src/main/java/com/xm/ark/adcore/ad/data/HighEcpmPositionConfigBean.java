/*
 * Describes high-eCPM position configuration parsed by fastjson. The JSON arrays "poolConfigs" and
 * "errorPoolConfigs" fill two lists whose item types differ only by class, and isSuccess uses that
 * class to tell successful entries from failed ones.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 高ecpm开关配置
 */
public class HighEcpmPositionConfigBean {

    /**
     * 成功的数据
     */
    @JSONField(name = "poolConfigs")
    public List<SuccessPositionConfigItem> successPoolConfigs;

    /**
     * 错误的数据
     */
    @JSONField(name = "errorPoolConfigs")
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    /**
     * Empty marker subclass whose runtime type alone makes isSuccess return true.
     */
    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    /**
     * 高ecpm配置
     */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        /**
         * 错误信息
         */
        @JSONField(name = "msg")
        public String errorMsg;

        /**
         * 最高ecpm
         */
        @JSONField(name = "bidEcpm")
        public Double bidLimitEcpm;


        /**
         * Decided by class, not by errorMsg: an ErrorPositionConfigItem with a null message still
         * returns false.
         */
        public boolean isSuccess() {
            boolean success = this instanceof SuccessPositionConfigItem;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return success;
        }

    }
}
