package com.xm.ark.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * MMKV 实例的取得：按 ID 打开一个存储
 */
public class MMKVUtils {

    public static MMKV mmkvWithID(String id) {
        return MMKV.mmkvWithID(id);
    }
}
