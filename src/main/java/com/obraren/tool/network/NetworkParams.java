/*
 * Builds the shared request fields and host-prefixed URLs for network calls. buildDeviceParams and
 * buildBaseParams fill a JSONObject with product and tag values from the router's service, app
 * version, OS and device data, the token, channel values, an encrypted app id and a signature.
 * signParams computes that signature over product id, app id, timestamp and a key, and both
 * builders use the same timestamp for the signature and the timestamp field. withCurrentBaseUrl,
 * withBaseUrl and withHostPrefix prepend a host chosen from a feature toggle, file config values
 * and the service's net mode. The static channel stored by setChannel is read back through
 * getChannel when the parameter maps are built.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.quavafen.stepaward.base.utils.ChannelReader;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.AesCipher;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.FeatureToggle;
import com.obraren.tool.utils.HashUtils;
import com.obraren.tool.utils.NetworkTypeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppIdProvider;
import unnamed.FileConfigReader;
import unnamed.SettingsStore;

/**
 * 用于处理 URL 的相关参数。
 */
public class NetworkParams {

    /**
     * Process-wide channel value; it is null until setChannel runs, and getChannel maps null or
     * empty to an empty string.
     */
    private static String channel;

    public static void setChannel(String channel) {
        // A plain unsynchronized static write, so the last caller wins and maps built before this
        // call carry an empty channel.
        NetworkParams.channel = channel;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * 生成签名字符串。
     *
     * @param prdId   产品 ID
     * @param oaid    当前 app id
     * @param ts      请求时间的时间戳
     * @param privKey 私钥
     * @return 对应的签名，如果出现错误则返回 null。
     */
    private static String signParams(String prdId, String oaid, long ts, String privKey) {
        // Joins the four inputs in the fixed order prdId, oaid, ts, privKey with decoded
        // separators between them; changing the order or any separator changes the resulting hash.
        String plain = StringTransformUtils.decode("") + prdId
                + StringTransformUtils.decode("") + oaid
                + StringTransformUtils.decode("") + ts
                + StringTransformUtils.decode("") + privKey;
        String sign;
        try {
            // The joined text is URL-encoded with a charset name from decode before hashing, so
            // the hash covers the encoded form; an unrecognized charset name raises
            // UnsupportedEncodingException.
            String enc = URLEncoder.encode(plain, StringTransformUtils.decode(""));
            sign = HashUtils.hash(enc);
        } catch (UnsupportedEncodingException e) {
            String message = StringTransformUtils.decode("") + e;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            // Callers receive null here, and Android's JSONObject.put with a null value removes
            // the key, so the signature field is then absent from the map.
            return null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return sign;
    }

    /**
     * 返回拼接好公共参数的网络请求对象
     *
     * @return 拼接完公共参数的 JSONObject 对象
     */
    public static JSONObject buildDeviceParams(Context context) {

        // The object is created before the null check, so a null context yields an empty
        // JSONObject, never null.
        JSONObject params = new JSONObject();
        if (null != context) {
            try {
                // Read once and reused for both the timestamp field and the signature input, so
                // the two values always agree.
                long now = System.currentTimeMillis();

                // 产品值
                params.put(StringTransformUtils.decode(""), ProviderRouter.getInstance().getWoService().getPrdId());
                // The product id is written under two keys; each put replaces any earlier value
                // stored under the same key.
                params.put(StringTransformUtils.decode(""), ProviderRouter.getInstance().getWoService().getPrdId());
                params.put(StringTransformUtils.decode(""), AesCipher.getInstance().encryptDefault(AppIdProvider.getAppId(context), StringTransformUtils.decode("")));

                // A second encrypted form of the app id made with the four-argument encrypt; only
                // buildDeviceParams adds this field.
                params.put(StringTransformUtils.decode(""), AesCipher.getInstance()
                        .encrypt(AppIdProvider.getAppId(context), StringTransformUtils.decode(""), StringTransformUtils.decode(""), StringTransformUtils.decode("")));
                // 请求时间戳
                params.put(StringTransformUtils.decode(""), now);
                // 签名信息
                params.put(StringTransformUtils.decode(""), signParams(ProviderRouter.getInstance().getWoService().getPrdId(), AppIdProvider.getAppId(context), now, StringTransformUtils.decode("")));
                // Fields whose values are constants from decode rather than device or app state.
                params.put(StringTransformUtils.decode(""), StringTransformUtils.decode(""));
                params.put(StringTransformUtils.decode(""), StringTransformUtils.decode(""));
                params.put(StringTransformUtils.decode(""), ProviderRouter.getInstance().getWoService().getPrimaryTag());
                params.put(StringTransformUtils.decode(""), ProviderRouter.getInstance().getWoService().getSecondaryTag());
                params.put(StringTransformUtils.decode(""), AppUtils.getAppVersionName());
                params.put(StringTransformUtils.decode(""), AppUtils.getAppVersionName());
                params.put(StringTransformUtils.decode(""), AppUtils.getAppVersionCode());
                params.put(StringTransformUtils.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                params.put(StringTransformUtils.decode(""), AppUtils.getAppVersionName());
                params.put(StringTransformUtils.decode(""), DeviceInfo.getOsVersion());
                params.put(StringTransformUtils.decode(""), DeviceInfo.getOsVersion());
                params.put(StringTransformUtils.decode(""), DeviceInfo.getModel());
                params.put(StringTransformUtils.decode(""), DeviceInfo.getBrand());
                // Token read from SettingsStore; a null value removes the key as described for the
                // signature.
                params.put(StringTransformUtils.decode(""), SettingsStore.getToken());
                params.put(StringTransformUtils.decode(""), ChannelReader.getChannel(context));
                params.put(StringTransformUtils.decode(""), ChannelReader.getChannel(context));
                params.put(StringTransformUtils.decode(""), DeviceInfo.getModel());
                params.put(StringTransformUtils.decode(""), StringTransformUtils.decode(""));
                // Uses the static channel, so the result depends on whether setChannel ran before
                // this call.
                params.put(StringTransformUtils.decode(""), NetworkParams.getChannel());
                params.put(StringTransformUtils.decode(""), NetworkParams.getChannel());
                params.put(StringTransformUtils.decode(""), ProviderRouter.getInstance().getWoService().getOaid());
                params.put(StringTransformUtils.decode(""), DeviceInfo.getUserAgent(context));
                params.put(StringTransformUtils.decode(""), NetworkTypeUtils.getNetworkTypeName(context));
                params.put(StringTransformUtils.decode(""), RomUtils.getRomInfo().getName() + StringTransformUtils.decode("") + RomUtils.getRomInfo().getVersion());
                // IMEI is optional: TextUtils.isEmpty is true for null or empty, and in that case
                // the field is left out instead of being written empty.
                String imei = DeviceInfo.getImei(context);
                if (!TextUtils.isEmpty(imei)) {
                    params.put(StringTransformUtils.decode(""), AesCipher.getInstance().encryptDefault(imei, StringTransformUtils.decode("")));
                }
                params.put(StringTransformUtils.decode(""), context.getPackageName());
                params.put(StringTransformUtils.decode(""), ProviderRouter.getInstance().getWoService().getCategory());
                // The cached flag is written only by this method and not by buildBaseParams.
                params.put(StringTransformUtils.decode(""), SettingsStore.getCachedFlag());
                params.put(StringTransformUtils.decode(""), ProviderRouter.getInstance().getWoService().getAdVersion());
                params.put(StringTransformUtils.decode(""), ProviderRouter.getInstance().getWoService().getCardChannel());
            } catch (JSONException e) {
                // Any exception stops filling at the point it is thrown, and the caller receives
                // the fields added before it; both catch blocks handle errors the same way.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return params;
    }

    /**
     * Writes the same fields as buildDeviceParams except the four-argument encrypted app id and
     * the cached flag, with the IMEI field moved to the end; a null context again yields an empty
     * object.
     */
    public static JSONObject buildBaseParams(Context context) {
        JSONObject params = new JSONObject();
        if (null != context) {
            try {
                // One timestamp shared by the timestamp field and the signature, as in
                // buildDeviceParams.
                long now = System.currentTimeMillis();
                // 产品值
                params.put(StringTransformUtils.decode(""), ProviderRouter.getInstance().getWoService().getPrdId());
                params.put(StringTransformUtils.decode(""), ProviderRouter.getInstance().getWoService().getPrdId());

                params.put(StringTransformUtils.decode(""), AesCipher.getInstance().encryptDefault(AppIdProvider.getAppId(context), StringTransformUtils.decode("")));


                // 请求时间戳
                params.put(StringTransformUtils.decode(""), now);
                // 签名信息
                params.put(StringTransformUtils.decode(""), signParams(ProviderRouter.getInstance().getWoService().getPrdId(), AppIdProvider.getAppId(context), now, StringTransformUtils.decode("")));
                params.put(StringTransformUtils.decode(""), StringTransformUtils.decode(""));
                params.put(StringTransformUtils.decode(""), StringTransformUtils.decode(""));
                params.put(StringTransformUtils.decode(""), ProviderRouter.getInstance().getWoService().getPrimaryTag());
                params.put(StringTransformUtils.decode(""), ProviderRouter.getInstance().getWoService().getSecondaryTag());
                params.put(StringTransformUtils.decode(""), AppUtils.getAppVersionName());
                params.put(StringTransformUtils.decode(""), AppUtils.getAppVersionName());
                params.put(StringTransformUtils.decode(""), AppUtils.getAppVersionCode());
                params.put(StringTransformUtils.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                params.put(StringTransformUtils.decode(""), AppUtils.getAppVersionName());
                params.put(StringTransformUtils.decode(""), DeviceInfo.getOsVersion());
                params.put(StringTransformUtils.decode(""), DeviceInfo.getOsVersion());
                params.put(StringTransformUtils.decode(""), DeviceInfo.getModel());
                params.put(StringTransformUtils.decode(""), DeviceInfo.getBrand());
                params.put(StringTransformUtils.decode(""), SettingsStore.getToken());
                params.put(StringTransformUtils.decode(""), ChannelReader.getChannel(context));
                params.put(StringTransformUtils.decode(""), ChannelReader.getChannel(context));
                params.put(StringTransformUtils.decode(""), DeviceInfo.getModel());
                params.put(StringTransformUtils.decode(""), StringTransformUtils.decode(""));
                params.put(StringTransformUtils.decode(""), NetworkParams.getChannel());
                params.put(StringTransformUtils.decode(""), NetworkParams.getChannel());
                params.put(StringTransformUtils.decode(""), ProviderRouter.getInstance().getWoService().getOaid());
                params.put(StringTransformUtils.decode(""), DeviceInfo.getUserAgent(context));
                params.put(StringTransformUtils.decode(""), NetworkTypeUtils.getNetworkTypeName(context));
                params.put(StringTransformUtils.decode(""), RomUtils.getRomInfo().getName() + StringTransformUtils.decode("") + RomUtils.getRomInfo().getVersion());
                params.put(StringTransformUtils.decode(""), context.getPackageName());
                params.put(StringTransformUtils.decode(""), ProviderRouter.getInstance().getWoService().getCategory());
                params.put(StringTransformUtils.decode(""), ProviderRouter.getInstance().getWoService().getAdVersion());
                params.put(StringTransformUtils.decode(""), ProviderRouter.getInstance().getWoService().getCardChannel());

                // Added after every other field here, so a failure in getImei or the encryption
                // leaves all earlier fields already set.
                String imei = DeviceInfo.getImei(context);
                if (!TextUtils.isEmpty(imei)) {
                    params.put(StringTransformUtils.decode(""), AesCipher.getInstance().encryptDefault(imei, StringTransformUtils.decode("")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return params;
    }


    /**
     * 用于拼接二级模糊链接
     *
     * @param url 要处理的字符串
     * @return 拼接好的字符串
     */
    public static String withCurrentBaseUrl(String url) {
        String baseUrl;
        // Toggle on: a non-empty secondary file value is used as the prefix, else net mode 0 picks
        // the alternate secondary host and any other mode the secondary host; toggle off: always
        // the secondary host. For example, toggle off with secondary host "h/" and url "a" gives
        // "h/a".
        if (FeatureToggle.isEnabled()) {
            baseUrl = FileConfigReader.getSecondaryValue();
            // The value is dereferenced without a null check, so getSecondaryValue must not return
            // null.
            if (!baseUrl.isEmpty()) {
                // No separator is inserted, so the prefix or url must carry the slash between host
                // and path.
                baseUrl = baseUrl + url;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
            } else {
                String url_base;
                if (ProviderRouter.getInstance().getWoService().getNetMode() == 0) {
                    url_base = ProviderRouter.getInstance().getWoService().getAlternateSecondaryHost();
                } else {
                    url_base = ProviderRouter.getInstance().getWoService().getSecondaryHost();
                }
                baseUrl = url_base + url;
                for (int i = 0; i < 10; i++) {}
            }
        } else {
            baseUrl = ProviderRouter.getInstance().getWoService().getSecondaryHost() + url;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
        }
        return baseUrl;
    }

    /**
     * 用于拼接二级模糊链接
     *
     * @param url 要处理的字符串
     * @return 拼接好的字符串
     */
    public static String withBaseUrl(String url) {
        String baseUrl;
        // Same host selection as withCurrentBaseUrl, so both methods return identical strings for
        // the same toggle, config value, net mode and url.
        if (FeatureToggle.isEnabled()) {
            baseUrl = FileConfigReader.getSecondaryValue();
            if (!baseUrl.isEmpty()) {
                baseUrl = baseUrl + url;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
            } else {
                String url_base;
                if (ProviderRouter.getInstance().getWoService().getNetMode() == 0) {
                    url_base = ProviderRouter.getInstance().getWoService().getAlternateSecondaryHost();
                } else {
                    url_base = ProviderRouter.getInstance().getWoService().getSecondaryHost();
                }
                baseUrl = url_base + url;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
            }
        } else {
            baseUrl = ProviderRouter.getInstance().getWoService().getSecondaryHost() + url;
            for (int i = 0; i < 10; i++) {}
        }
        return baseUrl;
    }

    /**
     * 用于拼接主域名
     *
     * @param url 要处理的url
     * @return 拼接好的url
     */
    public static String withHostPrefix(String url) {
        // The feature toggle decides whether getBaseUrl consults the file config value, and the
        // url is appended without any separator.
        String result = getBaseUrl(FeatureToggle.isEnabled()) + url;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return result;
    }

    public static String getBaseUrl(boolean isUseCache) {
        String baseUrl;
        // true: the tertiary file value if non-empty, else the alternate host for net mode 0 or
        // the host for any other mode; false: always the host, whatever the net mode. For example,
        // true with an empty file value and net mode 0 gives getAlternateHost().
        if (isUseCache) {
            // Dereferenced without a null check, so getTertiaryValue must not return null.
            String url = FileConfigReader.getTertiaryValue();
            if (url.isEmpty()) {
                if (ProviderRouter.getInstance().getWoService().getNetMode() == 0) {
                    url = ProviderRouter.getInstance().getWoService().getAlternateHost();
                } else {
                    url = ProviderRouter.getInstance().getWoService().getHost();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
            } else {
                for (int i = 0; i < 10; i++) {}
            }
            baseUrl = url;
        } else {
            baseUrl = ProviderRouter.getInstance().getWoService().getHost();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
        }
        return baseUrl;
    }

    public static String getChannel() {
        // Null and empty both map to an empty string, so the parameter maps never receive null
        // from this method.
        String result = TextUtils.isEmpty(channel) ? "" : channel;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return result;
    }
}
