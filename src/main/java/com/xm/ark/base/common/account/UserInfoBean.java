/*
 * Account bean that adds a pending award coin amount and its time; Lombok generates the accessors,
 * and equals/hashCode also include the parent's fields.
 */
package com.xm.ark.base.common.account;

import androidx.annotation.Keep;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户信息：待领取的奖励金币和它的时间
 */
@Keep
@Data
@EqualsAndHashCode(callSuper = true)
public class UserInfoBean extends CoinBean {

    private int awardCoin;

    private long awarDtime;
}
