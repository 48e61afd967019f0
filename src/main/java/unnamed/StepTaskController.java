/*
 * Handles a screen's server calls through StepTaskApi. fetchConfig requests an index and hands it
 * to the listener, retrying on failure. uploadRecord fetches a string, prefixes it with the given
 * number, AES-encrypts the result and submits it. Each request answers through an IResponse whose
 * onSuccess casts the response to the type that request returns.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.utils.AesCipher;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.response.IResponse;

public class StepTaskController implements MainPageContract {

    /**
     * Counts attempts and is never reset: failures at counts 1 through 5 each retry, and a failure
     * at 6 calls onReset, giving six attempts in total; a later fetchConfig starts with whatever
     * count remains.
     */
    private int retryCount = 1;

    private final SelectionListener listener;

    public StepTaskController(Context mContext, SelectionListener listener) {
        this.listener = listener;
    }

    private void scheduleRetry() {
        if (retryCount < 6) {
            retryCount++;
            fetchConfig();
        } else if (listener != null) {
            listener.onReset();
        }
    }

    private void handleResponse(String data) {
        // A non-null reply only posts an analytics event; failures are ignored.
        StepTaskApi.submitRecord(data, new IResponse() {
            public void handleJsonResult(JSONObject response) {
                if (response != null) {
                    AdSdkFacade.postEvent(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onSuccess(Object response) {
                handleJsonResult((JSONObject) response);
            }
        });
    }

    /**
     * 获取服务端返回的字符串，与传入数值拼接并加密后提交
     *
     * @param today 拼接进提交内容的数值
     */
    public void uploadRecord(int today) {
        // An empty reply skips submission, and an exception from encryption is printed and
        // dropped, so nothing is sent.
        StepTaskApi.requestToken(new IResponse() {
            public void handleStringResult(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        String result = today + StringTransformUtils.transformString("") + response;
                        String encrypted = AesCipher.getInstance().encryptDefault(result, StringTransformUtils.transformString(""));
                        handleResponse(encrypted);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onSuccess(Object response) {
                handleStringResult((String) response);
            }
        });
    }

    public void fetchConfig() {
        // The index reaches the listener only on success; failures go through scheduleRetry.
        StepTaskApi.requestIndex(new IResponse() {
            public void handleIntResult(Integer index) {
                listener.onIndexSelected(index);
            }

            @Override
            public void onFailure(String code, String msg) {
                scheduleRetry();
            }

            @Override
            public void onSuccess(Object response) {
                handleIntResult((Integer) response);
            }
        });
    }

    // MainPageContract: the controller holds nothing of the screen's to release
    @Override
    public void destroy() {
    }
}
