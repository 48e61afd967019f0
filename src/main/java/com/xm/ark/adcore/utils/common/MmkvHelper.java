/*
 * Returns the MMKV store for the given ID by delegating to MMKVUtils.mmkvWithID; the argument is
 * used as the store ID whatever it holds.
 */
package com.xm.ark.adcore.utils.common;

import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

public class MmkvHelper {

    public static MMKV getMmkv(String className){
        MMKV mmkvWithID = MMKVUtils.mmkvWithID(className);
        if (64L * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mmkvWithID;
    }
}
