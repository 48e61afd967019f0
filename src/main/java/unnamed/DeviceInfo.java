/*
 * Builds the device and app parameters attached to requests. A base object from NetworkParams is
 * extended with an encrypted app id, version code, model, SDK level, token, hardware, system,
 * display, network state and resource values, then a lower-cased MD5 signature over a service key,
 * the device id and a value read from the base object. Small helpers wrap a payload under one key,
 * gate the device id, report a location provider's state, map network types to integer codes and
 * join values into a timestamped signature string.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.device.Md5Utils;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.utils.DeviceIdSwitch;
import com.obraren.tool.utils.DeviceUtil;
import com.obraren.tool.utils.AesCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
  public static JSONObject wrapData(JSONObject jsonObject) {
    JSONObject jsonObject2 = new JSONObject();
    try {
      // A JSONException is only printed, so the caller then gets an empty wrapper.
      jsonObject2.put(StringTransformUtils.decode(""), jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsonObject2;
  }

  public static String getDeviceId(Context context) {
    // An empty id is returned only when the device-id switch is off and the app is ad-restricted;
    // in every other case the id comes from DeviceUtil.
    if (!DeviceIdSwitch.isEnabled() && CommonApp.getInstance().isAdRestricted()) {
      return "";
    }
    return DeviceUtil.getDeviceId(context);
  }

  public static boolean isLocationEnabled() {
    return ((LocationManager) CommonApp.getInstance().getContext().getSystemService(StringTransformUtils.decode(""))).isProviderEnabled(StringTransformUtils.decode(""));
  }

  /**
   * Codes run from 0 for ethernet through 6 for unknown, and any other type falls to 7.
   */
  public static int networkTypeCode(NetworkUtils.NetworkType networkType) {
    switch (networkType) {
      case NETWORK_ETHERNET:
        return 0;
      case NETWORK_WIFI:
        return 1;
      case NETWORK_5G:
        return 2;
      case NETWORK_4G:
        return 3;
      case NETWORK_3G:
        return 4;
      case NETWORK_2G:
        return 5;
      case NETWORK_UNKNOWN:
        return 6;
      default:
        return 7;
    }
  }

  public static String buildSignature(String secureKey, String deviceId, boolean deviceId2) {
    // The flag is inverted, so false adds 1 and true adds 0. The current epoch milliseconds end
    // the string, so two calls rarely give the same result.
    return deviceId + secureKey + StringTransformUtils.decode("") + (!deviceId2 ? 1 : 0)
            + StringTransformUtils.decode("") + ""
            + StringTransformUtils.decode("") + System.currentTimeMillis();
  }

  /**
   * 组装设备信息
   */
  public static JSONObject buildDeviceInfo(Context applicationContext) {
    JSONObject jsonObject;
    jsonObject = NetworkParams.buildBaseParams(applicationContext);
    // With a null context the base parameters are returned without any of the fields below.
    if (applicationContext != null) {
      try {
        // Read before anything is added, so the signature uses the base object's value; optLong
        // gives 0 when the key is absent.
        long magicNumber = jsonObject.optLong(StringTransformUtils.decode(""));
        jsonObject.put(StringTransformUtils.decode(""),
                AesCipher.getInstance().encrypt(AppIdProvider.getAppId(applicationContext), StringTransformUtils.decode(""),
                        StringTransformUtils.decode(""), StringTransformUtils.decode("")));
        jsonObject.put(StringTransformUtils.decode(""),
                SettingsStore. getCachedFlag());
        jsonObject.put(StringTransformUtils.decode(""), AppUtils.getAppVersionCode());
        jsonObject.put(StringTransformUtils.decode(""), Build.MODEL);
        jsonObject.put(StringTransformUtils.decode(""),
                SettingsStore. getToken());
        jsonObject.put(StringTransformUtils.decode(""),
                DeviceUtil.getDeviceValue(applicationContext));
        jsonObject.put(StringTransformUtils.decode(""), Build.VERSION.SDK_INT);
        // Four fields are always sent with the fixed value -1.
        jsonObject.put(StringTransformUtils.decode(""), -1);
        jsonObject.put(StringTransformUtils.decode(""), -1);
        jsonObject.put(StringTransformUtils.decode(""), -1);
        jsonObject.put(StringTransformUtils.decode(""), -1);
        jsonObject.put(StringTransformUtils.decode(""), DeviceUtil.getHardwareValue());
        jsonObject.put(StringTransformUtils.decode(""), DeviceUtil.getSystemValue());
        jsonObject.put(StringTransformUtils.decode(""),
                Machine.getDisplay(applicationContext));
        jsonObject.put(StringTransformUtils.decode(""), Machine.buildNetworkState(applicationContext));
        jsonObject.put(StringTransformUtils.decode(""), Build.MANUFACTURER);
        jsonObject.put(StringTransformUtils.decode(""), "");
        jsonObject.put(StringTransformUtils.decode(""),
                ResourceInfo.getInstance().getValue(CommonApp.getInstance().getContext().getResources()));
        // The device id here can be empty, which changes the hash; the hex digest is lower-cased
        // before being stored.
        String sign = Md5Utils.MD5Encode(StringTransformUtils.decode("")
                + ModuleRouter
                .getInstance().getService().getKey() + StringTransformUtils.decode("") + getDeviceId(applicationContext) +
                StringTransformUtils.decode("") + magicNumber + StringTransformUtils.decode("")).toLowerCase();
        jsonObject.put(StringTransformUtils.decode(""), sign);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return jsonObject;
  }

}
