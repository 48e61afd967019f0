/*
 * Picks one privacy configuration entry, matched by the caller's categoryIn, from a JSON array
 * read from the app assets, and stores it in MMKV as a formatted string of its categoryOut and
 * content. The work runs on a background thread through CommonCachedExecutors, so the method
 * returns before anything is written. Callers cannot rely on the value being present right after
 * the call.
 */
package com.xm.ark.privacyAgreement;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

public class PrivacyConfigLoader {
    public static void loadPrivacyConfig(String categoryIn) {
        // When device activation reports privacy config as disabled, the method returns and
        // nothing is read or written.
        if (DeviceActivateManager.getInstance().isPrivacyConfigDisabled()) {
            return;
        }

        if (TextUtils.isEmpty(categoryIn)) {
            // 没有明确配置categoryIn，不做处理
            return;
        }
        CommonCachedExecutors.runInThread(() -> {
            String configString = ResourceUtils.readAssets2String(StringTransformUtils.transformString(""));
            if (configString != null) {
                try {
                    List<PrivacyConfigBean> configBeans = JSON.parseArray(configString, PrivacyConfigBean.class);
                    // Only the first entry whose categoryIn matches is stored; the return stops
                    // later duplicates from overwriting it.
                    for (PrivacyConfigBean configBean : configBeans) {

                        if (configBean != null && categoryIn.equals(configBean.categoryIn)) {
                            String configSpString = String.format(StringTransformUtils.transformString(""), configBean.categoryOut, configBean.content);
                            MmkvHelper.getMmkv(StringTransformUtils.transformString(""))
                                    .encode(StringTransformUtils.transformString(""), configSpString);
                            return;
                        }

                    }
                } catch (Exception e) {
                    // A parse or storage failure is only printed, and the previously stored value
                    // stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

}
