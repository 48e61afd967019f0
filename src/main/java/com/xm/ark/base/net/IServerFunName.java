/*
 * Declares the service name constants used by the network code; each value is produced by
 * StringTransformUtils.transformString instead of being written out.
 */
package com.xm.ark.base.net;

import com.obraren.step_obraren.StringTransformUtils;

/**
 * 存放当前app的所有服务名
 */
public interface IServerFunName {
    /**
     * Interface fields are implicitly public static final, so every transformString call here runs
     * once, when the interface is first initialised, and the values stay fixed after that.
     */
    String MAIN_SERVICE = StringTransformUtils.transformString("");
    String NEWS_SERVICE = StringTransformUtils.transformString("");
    String SHENCE_SERVICE = StringTransformUtils.transformString("");
    String CONFIG_SERVICE = StringTransformUtils.transformString("");
    String ADP_SERVICE = StringTransformUtils.transformString("");
    String ADP_ASSIST_SERVICE = StringTransformUtils.transformString("");
    String ACTIVITY = StringTransformUtils.transformString("");
    String OPEN_SERVICE = StringTransformUtils.transformString("");

    /**
     * These names are set up the same way; each added constant means one more transformString call
     * when the interface is initialised.
     */
    String CURRENCY_SERVICE = StringTransformUtils.transformString("");
    String ACCOUNT_SERVICE = StringTransformUtils.transformString("");
    String COMMERCE_SDK_SERVICE = StringTransformUtils.transformString("");
    String COMMERCE_COMMON_SERVICE = StringTransformUtils.transformString("");
    String COMMERCE_ATTRIBUTION_SERVICE = StringTransformUtils.transformString("");
    String COMMERCE_DISTRIBUTED_SERVICE = StringTransformUtils.transformString("");
    String COMMERCE_PAY_SERVICE = StringTransformUtils.transformString("");
    String COMMERCE_SHENCE_SERVICE = StringTransformUtils.transformString("");
    String COMMERCE_COIN_SERVICE = StringTransformUtils.transformString("");
    String COMMERCE_OPEN_SERVICE = StringTransformUtils.transformString("");
    String COMMERCE_CONTENT_SERVICE = StringTransformUtils.transformString("");
    String COMMERCE_XMUSTANG_SERVICE = StringTransformUtils.transformString("");

    String COMMERCE_DATA_SERVICE = StringTransformUtils.transformString("");

    String COMMERCE_LINK_SERVICE = StringTransformUtils.transformString("");
}
