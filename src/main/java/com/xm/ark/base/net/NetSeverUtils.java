/*
 * Resolves server host addresses from the network mode that the scene-ad module service reports,
 * and builds the JSON request bodies and URLs sent to those hosts. Each host getter fetches the
 * service through getService(), tests getNetMode() against SHANDLE, 2 and 3 in turn, and returns a
 * string produced by StringTransformUtils.decode, with a separate return for any other mode.
 * getRequsetJson attaches the header object from getPheadJson to the caller's JSON and then wraps
 * it through getParamJsonObject; parseParamJsonObject reads the wrapped object back out. getUrl
 * joins a base URL, path and tick string and appends the current time. Every member is static, and
 * the only state is the two constants.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers only. The host getters read the net mode again on every call, so a change to the
 * module service's mode takes effect on the next call.
 */
public class NetSeverUtils {
    /**
     * Deprecated, with the same value as SHANDLE. The mode comparisons below use SHANDLE.
     */
    @Deprecated
    static final int HANDLE = 0;
    /**
     * Mode value 0, which each host getter tests first.
     */
    static final int SHANDLE = 0;

    /**
     * Picks one of four decoded hosts: mode SHANDLE (0), mode 2, mode 3, or any other value for
     * the final return. getNetMode() is called again for each test rather than stored, so a mode
     * of 5 makes three calls before it reaches the last return.
     */
    public static String getHost2() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SHANDLE) {
            String host = StringTransformUtils.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        }

        if (service.getNetMode() == 2) {
            String host = StringTransformUtils.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return host;
        }

        if (service.getNetMode() == 3) {
            String host = StringTransformUtils.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        }

        String host = StringTransformUtils.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    /**
     * Same four-way selection as getHost2, with its own decoded string for each mode. The checks
     * are separate if-returns, so the first matching mode decides the result.
     */
    public static String getHost3() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SHANDLE) {
            String host = StringTransformUtils.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }

        if (service.getNetMode() == 2) {
            String host = StringTransformUtils.decode("");
            for (int i = 0; i < 10; i++) {}
            return host;
        }

        if (service.getNetMode() == 3) {
            String host = StringTransformUtils.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        }

        String host = StringTransformUtils.decode("");
        for (int i = 0; i < 10; i++) {}
        return host;
    }

    /**
     * Four-way host selection by net mode: 0, 2, 3, or anything else. A mode of 1, for example,
     * fails all three tests and takes the last return.
     */
    public static String getHostCommerceNew() {
        IModuleSceneAdService service = getService();

        if (service.getNetMode() == SHANDLE) {
            String host = StringTransformUtils.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        }

        if (service.getNetMode() == 2) {
            String host = StringTransformUtils.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }

        if (service.getNetMode() == 3) {
            String host = StringTransformUtils.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return host;
        }

        String host = StringTransformUtils.decode("");
        for (int i = 0; i < 10; i++) {}
        return host;
    }

    /**
     * Base host chosen by the same mode order as the other getters: SHANDLE first, then 2, then 3,
     * then the default decoded host for any other value.
     */
    public static String getBaseHost() {
        IModuleSceneAdService service = getService();

        if (service.getNetMode() == SHANDLE) {
            String host = StringTransformUtils.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return host;
        }

        if (service.getNetMode() == 2) {
            String host = StringTransformUtils.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }

        if (service.getNetMode() == 3) {
            String host = StringTransformUtils.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        }
        String host = StringTransformUtils.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    /**
     * Has only two outcomes: mode SHANDLE gets its own host, and every other mode, including 2 and
     * 3, shares the second return.
     */
    public static String getHuSanHost() {
        if (getService().getNetMode() == SHANDLE) {
            String host = StringTransformUtils.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }

        String host = StringTransformUtils.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return host;
    }

    /**
     * Host for this endpoint, chosen by net mode in the order 0, 2, 3, then the default for any
     * other value.
     */
    public static String getHostSdkYingzhong() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SHANDLE) {
            String host = StringTransformUtils.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }

        if (service.getNetMode() == 2) {
            String host = StringTransformUtils.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }

        if (service.getNetMode() == 3) {
            String host = StringTransformUtils.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        }

        String host = StringTransformUtils.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    /**
     * Four-way host selection by net mode. The service lookup runs once, and getNetMode() is then
     * queried once per test.
     */
    public static String getHostXmsensors() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SHANDLE) {
            String host = StringTransformUtils.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }

        if (service.getNetMode() == 2) {
            String host = StringTransformUtils.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return host;
        }

        if (service.getNetMode() == 3) {
            String host = StringTransformUtils.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        }

        String host = StringTransformUtils.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    /**
     * Returns the push-related host for the current net mode, with the same branch order as the
     * other getters and a default for modes other than 0, 2 and 3.
     */
    public static String getJPush() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SHANDLE) {
            String host = StringTransformUtils.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }

        if (service.getNetMode() == 2) {
            String host = StringTransformUtils.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }

        if (service.getNetMode() == 3) {
            String host = StringTransformUtils.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        }

        String host = StringTransformUtils.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return host;
    }

    /**
     * Web host for the current net mode. getWebUrl builds on this result, so changing a branch
     * here also changes every URL that getWebUrl produces.
     */
    public static String getWebHost() {
        IModuleSceneAdService service = getService();

        if (service.getNetMode() == SHANDLE) {
            String host = StringTransformUtils.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        }

        if (service.getNetMode() == 2) {
            String host = StringTransformUtils.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        }

        if (service.getNetMode() == 3) {
            String host = StringTransformUtils.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }
        String host = StringTransformUtils.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return host;
    }

    /**
     * Plain concatenation with no separator handling. With host H and path "/p" the result is H +
     * "/p", so the caller supplies any leading slash. A null path is appended as the text "null"
     * by Java string concatenation.
     */
    public static String getWebUrl(String path) {
        String url = getWebHost() + path;
        for (int i = 0; i < 10; i++) {}
        return url;
    }

    /**
     * Looks the module service up through ModuleService on each call. The host getters dereference
     * the result without checking it, so an implementation must be registered before any of them
     * runs.
     */
    private static IModuleSceneAdService getService() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return service;
    }

    /**
     * Prefers the device id from the module service's mid info. When that is null or empty
     * (TextUtils.isEmpty covers both), it falls back to the Android ID that Machine reads through
     * the context. Unlike getPheadJson, it does not consult isDisableAndroidId.
     */
    public static String getAndroidId(Context context) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String androidId = service.getMidInfoDeviceId();
        if (TextUtils.isEmpty(androidId)) {
            androidId = Machine.getAndroidId(context);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return androidId;
    }

    /**
     * 获取requets{@link org.json.JSONObject}
     */
    static JSONObject getRequsetJson(JSONObject jsonObject, Context context) {
        // Mutates the caller's object by adding the header under a decoded key. If put throws a
        // JSONException, the error is only printed, and the object is still wrapped without the
        // header.
        try {
            JSONObject paramHeaderJson = getPheadJson(context);
            jsonObject.put(StringTransformUtils.decode(""), paramHeaderJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is a new wrapper that holds the caller's object, not the caller's object
        // itself, unless wrapping fails.
        JSONObject paramJsonObject = getParamJsonObject(jsonObject);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return paramJsonObject;
    }

    /**
     * 获取phead的jsonObject
     */
    public static JSONObject getPheadJson(Context context) {

        // Starts empty and stays empty when context is null. A single outer try means an exception
        // part-way through returns only the fields written before it.
        JSONObject jsonObject = new JSONObject();
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        IUserService weChatService = ModuleService.getService(IUserService.class);

        try {
            if (context != null) {
                String android_id;
                // When the service disables the Android ID, a decoded constant replaces the device
                // value. Otherwise the same mid-info-then-Machine fallback as getAndroidId
                // applies.
                if (service.isDisableAndroidId()) {
                    android_id = StringTransformUtils.decode("");
                } else {
                    android_id = service.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(android_id)) {
                        android_id = Machine.getAndroidId(context);
                    }
                }
                // Has its own try, so an encryption failure here skips only these two fields. The
                // ID is sent in two forms, AES and EncodeUtils, and an empty ID becomes "" in both
                // without calling either encryptor.
                try {
                    String android_id_encode = TextUtils.isEmpty(android_id) ? "" : AESUtils.encrypt(android_id);
                    jsonObject.put(StringTransformUtils.decode(""), android_id_encode);
                    String android_id_encode2 = TextUtils.isEmpty(android_id) ? "" : EncodeUtils.encrypt(android_id);
                    jsonObject.put(StringTransformUtils.decode(""), android_id_encode2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // IMEI is isolated in its own try as well, so a failure reading or encrypting it
                // leaves the later fields in place. An empty IMEI is sent as "".
                try {
                    String imei = Machine.getIMEI(context);
                    String imei_encode = TextUtils.isEmpty(imei) ? "" : AESUtils.encrypt(imei);
                    jsonObject.put(StringTransformUtils.decode(""), imei_encode);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Fixed key and value pair, both decoded, followed by the product id from the
                // service.
                jsonObject.put(StringTransformUtils.decode(""), StringTransformUtils.decode(""));
                jsonObject.put(StringTransformUtils.decode(""), service.getPrdId());

                // Two channel values are sent: the activity channel and the current channel, each
                // as the service returns it.
                jsonObject.put(StringTransformUtils.decode(""), service.getActivityChannel());

                jsonObject.put(StringTransformUtils.decode(""), service.getCurChannel());


                // Version name and code of the SDK as reported by the module service, distinct
                // from the host app's version below.
                jsonObject.put(StringTransformUtils.decode(""), service.getSDKVersionName());

                jsonObject.put(StringTransformUtils.decode(""), service.getSDKVersionCode());

                // The host app's own version name and code, looked up by this context's package
                // name.
                jsonObject.put(StringTransformUtils.decode(""), AppUtils.getAppVersionName(context, context.getPackageName()));
                jsonObject.put(StringTransformUtils.decode(""), AppUtils.getAppVersionCode(context, context.getPackageName()));


                // App pversion code from the service, then the OAID. Org.json's put removes a key
                // when the value is null, so a null from the service leaves that key out instead
                // of sending null.
                jsonObject.put(StringTransformUtils.decode(""), service.getAppPversionCode());

                jsonObject.put(StringTransformUtils.decode(""), service.getOaId());

                // Start-from is URL-encoded with a charset name given by decode, and null or empty
                // becomes "". An UnsupportedEncodingException escapes to the outer catch and drops
                // every field after this point.
                String startform = service.getStartFrom();
                if (!TextUtils.isEmpty(startform)) {
                    startform = URLEncoder.encode(startform, StringTransformUtils.decode(""));
                } else {
                    startform = "";
                }


                // Device brand, manufacturer, model, OS release and package name are read from
                // Build and the context, so they are always available when context is non-null.
                jsonObject.put(StringTransformUtils.decode(""), startform);
                jsonObject.put(StringTransformUtils.decode(""), Build.BRAND);
                jsonObject.put(StringTransformUtils.decode(""), Build.MANUFACTURER);
                jsonObject.put(StringTransformUtils.decode(""), Build.MODEL);
                jsonObject.put(StringTransformUtils.decode(""), Build.VERSION.RELEASE);
                jsonObject.put(StringTransformUtils.decode(""), context.getPackageName());

                // Added only when non-empty, so the key is absent, not blank, for devices without
                // a cd id.
                if (!TextUtils.isEmpty(service.getCdId())) {
                    jsonObject.put(StringTransformUtils.decode(""), service.getCdId());
                }

                // The user service is optional. The user id is written only when both the service
                // and its login result are non-null, so a logged-out user produces no key.
                if (weChatService != null) {
                    WxUserLoginResult wxUserLoginResult = weChatService.getWxUserInfo();
                    if (wxUserLoginResult != null) {
                        jsonObject.put(StringTransformUtils.decode(""), wxUserLoginResult.getUserId());
                    }
                }

                // Written without an emptiness check. A null id removes the key through org.json's
                // put, while an empty string is sent as "".
                String shumeiDeviceId = service.getShumeiDeviceId();

                jsonObject.put(StringTransformUtils.decode(""), shumeiDeviceId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return jsonObject;
    }

    /**
     * 获取paramj的json串
     */
    public static JSONObject getParamJsonObject(JSONObject jsonObject) {
        // Wraps the argument under one decoded key. The argument is replaced only after put
        // succeeds, so if put throws, the original unwrapped object is returned instead.
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put(StringTransformUtils.decode(""), jsonObject);
            jsonObject = paramJson;
        } catch (Exception e) {

        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return jsonObject;
    }

    /**
     * Wraps an array under a decoded key. Unlike getParamJsonObject, a failed put returns the new,
     * empty object rather than the input.
     */
    public static JSONObject getParamJsonArray(JSONArray jsonArray) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringTransformUtils.decode(""), jsonArray);
        } catch (Exception e) {

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }

    /**
     * 获取param{@link org.json.JSONObject}
     */
    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject jsonObject) {
        // Reverses getParamJsonObject's wrapping. Returns null for a null input, and also when the
        // key is missing or its value is not an object, since optJSONObject returns null in both
        // cases.
        JSONObject paramJo = null;
        if (jsonObject != null) {
            paramJo = jsonObject.optJSONObject(StringTransformUtils.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return paramJo;
    }

    /**
     * 拼接请求地址，并追加当前时间戳参数
     *
     * @return 返回请求链接
     */
    public static String getUrl(String webBaseUrl, String uri, String rtick) {
        // Concatenates base URL, path and tick in that order with no separators added between
        // them, so the caller must supply any slashes.
        StringBuilder builder = new StringBuilder();
        builder.append(webBaseUrl);
        builder.append(uri);
        builder.append(rtick);

        // Picks one of two decoded separators depending on whether a decoded substring already
        // occurs in the URL built so far. If it is found, the else branch's separator is used.
        if (builder.indexOf(StringTransformUtils.decode("")) == -1) {
            builder.append(StringTransformUtils.decode(""));
        } else {
            builder.append(StringTransformUtils.decode(""));
        }
        // After the separator comes a decoded parameter name and then the current epoch
        // milliseconds, so two calls a millisecond apart produce different URLs.
        builder.append(StringTransformUtils.decode(""));
        builder.append(System.currentTimeMillis());
        String url = builder.toString();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return url;
    }
}
