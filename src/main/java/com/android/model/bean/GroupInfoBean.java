package com.android.model.bean;

import androidx.annotation.Keep;

/**
 * 分组信息（ApiClient.fetchGroups 列表的元素，fastjson 解析）
 */
@Keep
public class GroupInfoBean {
}
