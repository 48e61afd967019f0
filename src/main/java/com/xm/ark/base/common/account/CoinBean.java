package com.xm.ark.base.common.account;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 账户金币信息的基类（fastjson 解析）
 */
@Keep
public class CoinBean implements Serializable {
}
