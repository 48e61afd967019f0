/*
 * Wraps the app's network calls behind one lazily created shared instance from getInstance. Each
 * method builds a request from a host-prefixed path produced by
 * StringTransformUtils.transformString and hands the result to NetworkManager. Requests that carry
 * parameters go through getServiceByName and addParam, and those that send none use getService.
 * Results reach the caller's IResponse or an inline handler. Some requests read shared state at
 * call time: SettingsStore.isReady, a MmkvStore entry, or the risk checks of the service from
 * ProviderRouter.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.android.model.bean.GroupInfoBean;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.NetworkManager;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.MmkvStore;

import java.util.List;
import java.util.Random;

import org.json.JSONException;

public class ApiClient {

    /**
     * Holds the shared instance, created on the first getInstance call and reused after that.
     */
    private static ApiClient instance;

    private ApiClient() {}

    /**
     * The first null check avoids taking the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Sends no parameters, and the listener receives the reply typed as a Boolean.
     */
    public void queryFlag(IResponse<Boolean> listener) {
        NetworkManager.getService(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .execute(listener);
    }

    /**
     * Sends the ad id and the active flag, plus whatever SettingsStore.isReady() returns when this
     * is called, so the third value can change between calls with the same arguments.
     */
    public void reportEvent(boolean active, String adId, IResponse<JSONObject> listener) {
        NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .addParam(StringTransformUtils.transformString(""), adId)
                .addParam(StringTransformUtils.transformString(""), active)
                .addParam(StringTransformUtils.transformString(""), SettingsStore.isReady())
                .execute(listener);
    }

    /**
     * The caller passes no listener, so it never learns whether the report succeeded or failed.
     */
    public void reportTrack(String name) {
        NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .addParam(StringTransformUtils.transformString(""), name)
                .execute(new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        String success = StringTransformUtils.transformString("");
                        String logName = StringTransformUtils.transformString("");
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        String fail = StringTransformUtils.transformString("");
                        String logName2 = StringTransformUtils.transformString("");
                    }
                });
    }

    /**
     * The path is joined straight onto the transformed base string with no separator added, so it
     * must already be in the form that base expects.
     */
    public void requestWithParam(String path, IResponse<JSONObject> listener) {
        NetworkManager.getService(NetworkParams.withHostPrefix(StringTransformUtils.transformString("") + path))
                .execute(listener);
    }

    public void fetchConfig(IResponse<JSONObject> listener) {
        NetworkManager.getService(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .execute(listener);
    }

    public void fetchGroups(IResponse<List<GroupInfoBean>> listener) {
        NetworkManager.getService(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .execute(listener);
    }

    public void reportDailyOnce() {
        // Skips the request once a value has been stored under this key.
        final String PREF_NAME = StringTransformUtils.transformString("");
        // A stored value of zero counts the same as no value, so the request is still sent.
        if (MmkvStore.getLong(PREF_NAME) != 0L) {
            return;
        }
        NetworkManager.getService(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .execute(new IResponse<JSONObject>() {
                    @Override
                    public void onFailure(String code, String message) {
                        String logName = StringTransformUtils.transformString("");
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                    }
                });
    }

    public void fetchInfo(IResponse<JSONObject> listener) {
        NetworkManager.getService(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .execute(listener);
    }

    /**
     * Gathers local device signals and sends each one as a string parameter. The callback runs
     * after success and after failure alike, so callers can use it to continue no matter how the
     * request ends.
     */
    public void reportDeviceState(Context context, Callback<kotlin.Unit> cb) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringTransformUtils.transformString(""));
        // Starting from absent means that when the telephony service is unavailable, hasSim ends
        // up false.
        int simState = TelephonyManager.SIM_STATE_ABSENT;
        boolean hasSim = true;
        if (telephonyManager != null) {
            simState = telephonyManager.getSimState();
        }
        // An unknown SIM state is treated the same as no SIM.
        if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN) {
            hasSim = false;
        }
        Random random = new Random();
        // Stays -1 when the setting is missing, and only a value of exactly 1 selects the first
        // choice for the last parameter.
        int adbFlag = -1;
        try {
            adbFlag = Settings.Global.getInt(context.getContentResolver(), StringTransformUtils.transformString(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Both risk checks run before the request is built, so their values reflect the moment of
        // this call.
        boolean riskDevice = com.obraren.tool.router.ProviderRouter.getInstance().getXoService().isRiskDevice();
        boolean riskEnvironment = com.obraren.tool.router.ProviderRouter.getInstance().getXoService().isRiskEnvironment();
        // Each boolean signal is sent as one of two transformed strings rather than as a raw
        // boolean. Three parameters instead get a random "0" or "1" from nextInt(2), so those
        // values differ from call to call.
        NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .addParam(StringTransformUtils.transformString(""), NetUtil.isVPN() ? StringTransformUtils.transformString("") : StringTransformUtils.transformString(""))
                .addParam(StringTransformUtils.transformString(""), Machine.isOpenDevelopmentSettings(context) ? StringTransformUtils.transformString("") : StringTransformUtils.transformString(""))
                .addParam(StringTransformUtils.transformString(""), Machine.isOpenUsbDebug(context) ? StringTransformUtils.transformString("") : StringTransformUtils.transformString(""))
                .addParam(StringTransformUtils.transformString(""), String.valueOf(random.nextInt(2)))
                .addParam(StringTransformUtils.transformString(""), String.valueOf(random.nextInt(2)))
                .addParam(StringTransformUtils.transformString(""), String.valueOf(random.nextInt(2)))
                .addParam(StringTransformUtils.transformString(""), hasSim ? StringTransformUtils.transformString("") : StringTransformUtils.transformString(""))
                .addParam(StringTransformUtils.transformString(""), riskDevice ? StringTransformUtils.transformString("") : StringTransformUtils.transformString(""))
                .addParam(StringTransformUtils.transformString(""), riskEnvironment ? StringTransformUtils.transformString("") : StringTransformUtils.transformString(""))
                .addParam(StringTransformUtils.transformString(""), adbFlag == 1 ? StringTransformUtils.transformString("") : StringTransformUtils.transformString(""))
                .execute(new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // A null callback is allowed, and then the outcome is simply dropped.
                        if (cb != null) {
                            cb.invoke();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (cb != null) {
                            cb.invoke();
                        }
                    }
                });
    }

    /**
     * Puts the ad id, the active flag and the current time in milliseconds into a JSON body, signs
     * the text with AdSdkFacade.signRequestBody and sends it as one parameter. If building the
     * JSON throws, the request is never sent and the listener is never called.
     */
    public void reportEncrypted(boolean active, String adId, boolean isEncrypted, IResponse<Object> listener) {
        org.json.JSONObject bodyJson = new org.json.JSONObject();
        try {
            bodyJson.put(StringTransformUtils.transformString(""), adId);
            bodyJson.put(StringTransformUtils.transformString(""), active);
            bodyJson.put(StringTransformUtils.transformString(""), System.currentTimeMillis());
            // The mapping is inverted: isEncrypted true stores 0 and false stores 1.
            bodyJson.put(StringTransformUtils.transformString(""), isEncrypted ? 0 : 1);
            String body = AdSdkFacade.signRequestBody(bodyJson.toString());
            NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                    .addParam(StringTransformUtils.transformString(""), body)
                    .execute(listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void checkStatus(IResponse<Boolean> listener) {
        NetworkManager.getService(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .execute(listener);
    }

    public void fetchUserData(IResponse<JSONObject> listener) {
        NetworkManager.getService(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .execute(listener);
    }

    // reports that the start-up init request failed
    public void reportInitFailure() {
        // Goes through reportTrack, so it is fire-and-forget and reports nothing back to the
        // caller.
        reportTrack(StringTransformUtils.transformString(""));
    }
}
