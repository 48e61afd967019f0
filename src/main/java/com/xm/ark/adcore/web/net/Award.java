package com.xm.ark.adcore.web.net;

import java.io.Serializable;

/**
 * 网页奖励接口返回的奖励数据
 */
public class Award implements Serializable {
}
