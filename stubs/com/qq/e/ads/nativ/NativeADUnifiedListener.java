// Stand-in for the GDT (Tencent Youlianghui) ad SDK: the listener of a native (self-rendered) ad request.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError adError);
}
