/*
 * Reports a lottery result as an event. It fetches the server timestamp, puts it in an encrypt
 * bean, encrypts that bean's JSON and posts a callback bean as JSON through AdSdkFacade. On
 * failure the callback carries code 1 and an error message. On success it carries the hex
 * ciphertext and code 0. Both beans are created once per call and filled in later by the anonymous
 * callback.
 */
package com.quavafen.web.handle.lottery;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.GsonBuilder;
import com.quavafen.web.handle.ecpm.model.EcpmModel;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.AesCipher;

public class LotteryReporter {

    public static void reportLotteryResult() {
        // Final locals so the anonymous IResponse can fill them in after the timestamp request
        // completes.
        final EncryptBean encryptBean = new EncryptBean();
        final LotteryCallbackBean callbackBean = new LotteryCallbackBean();

        new EcpmModel(Utils.getApp()).getServerTimestamp(new IResponse() {
            @Override
            public void onSuccess(Object data) {
                // The response data is cast straight to Long, so any other payload type throws
                // ClassCastException here, outside the try block.
                handleTimestamp((Long) data);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The failure path never touches the encrypt bean, so the posted event holds only
                // the code and the message.
                callbackBean.setCode(1);
                callbackBean.setError_message(StringTransformUtils.transformString(""));
                AdSdkFacade.postEvent(StringTransformUtils.transformString(""), new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            public void handleTimestamp(Long data) {
                try {
                    encryptBean.setTimestamp(data);
                    // The current process name and the user identify value are both passed to the
                    // cipher as extra key material alongside the transformed string.
                    String process = ProviderRouter.getInstance().getRoService().getCurrentProcessName();
                    String identify = ProviderRouter.getInstance().getRoService().hasUserIdentify();
                    if (TextUtils.isEmpty(process) || TextUtils.isEmpty(identify)) {
                        // without both keys nothing is reported
                        StringTransformUtils.transformString("");
                        StringTransformUtils.transformString("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;
                    }
                    // HTML escaping is turned off so characters such as < or = stay literal in the
                    // JSON that gets encrypted.
                    String jsonstring = new GsonBuilder().disableHtmlEscaping().create().toJson(encryptBean);
                    String encrypted = AesCipher.getInstance().encryptHex(jsonstring, StringTransformUtils.transformString(""), process, identify
                    );
                    // signE and code are set only after encryption succeeds.
                    callbackBean.setSignE(encrypted);
                    callbackBean.setCode(0);
                } catch (Exception e) {
                    // An exception here is only printed, and the callback bean is still posted
                    // below with whatever fields were set before the throw.
                    e.printStackTrace();
                }

                AdSdkFacade.postEvent(StringTransformUtils.transformString(""), new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
