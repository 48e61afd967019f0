package com.xm.ark.base.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 通过移动安全联盟（MSA）的 SDK 取 OAID：取到时回调 OnOAIDAvalid，设备不支持或出错时回调 OnError
 */
public class MiitHelper implements IIdentifierListener {

    private final AppIdsUpdater appIdsUpdater;

    private boolean answered;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        int code;
        try {
            code = MdidSdkHelper.InitSdk(context, true, this);
        } catch (Throwable e) {
            code = -1;
        }
        if (!answered && appIdsUpdater != null && code != ErrorCode.INIT_ERROR_RESULT_DELAY) {
            answered = true;
            appIdsUpdater.OnError(code);
        }
    }

    @Override
    public void OnSupport(boolean isSupported, IdSupplier supplier) {
        if (answered || appIdsUpdater == null) {
            return;
        }
        String oaid = isSupported && supplier != null ? supplier.getOAID() : null;
        if (oaid != null && !oaid.isEmpty()) {
            answered = true;
            appIdsUpdater.OnOAIDAvalid(oaid);
        } else {
            answered = true;
            appIdsUpdater.OnError(ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT);
        }
    }

    public interface AppIdsUpdater {

        void OnOAIDAvalid(@NonNull String oaid);

        void OnError(int code);
    }
}
