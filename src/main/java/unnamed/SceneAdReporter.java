/*
 * Turns ad show, click and custom events into a JSONObject and hands it to the statistics provider
 * for upload. A lazily created singleton keeps the application context. Each public report method
 * fixes an event type code (show 1, click 0, custom 3) and funnels into buildAndSendEvent. That
 * method gathers ad fields, request entrance and source, caller extras, a location map with the
 * logged-in user's current city, and positive configured show and click counts. uploadEvent then
 * maps the type code to an event key, lifts one nested object to the top level and uploads;
 * submitRequest separately forwards a request through FunNetController.
 */
package unnamed;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.third_party.StatisticsProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdReporter {


    //单例实现
    private static volatile SceneAdReporter instance;
    /**
     * Built once in the constructor from the application context and reused for every
     * submitRequest call.
     */
    private FunNetController uploader;
    /**
     * Holds the application context rather than the caller's, so the long-lived singleton does not
     * keep an Activity alive.
     */
    private Context context;

    /**
     * Private so that getInstance is the only way to create the reporter.
     */
    private SceneAdReporter(Context context) {
        this.context = context.getApplicationContext();
        this.uploader = new FunNetController(context.getApplicationContext());
    }

    /**
     * Passes all five arguments unchanged to the uploader along with a success and a failure
     * callback.
     */
    public void submitRequest(int requestType, String userId, String appId, String token, String appVersion) {
        uploader.request(
                requestType,
                userId,
                appId,
                token,
                appVersion,
                result -> {

                    transformString("");

                },
                error -> {

                    String msg = transformString("") + error.getMessage();

                }
        );
    }

    /**
     * 获取单例对象
     */
    public static SceneAdReporter getInstance(Context context) {
        // Double-checked locking on the volatile field creates the instance at most once; after
        // that, the context passed to later calls is ignored.
        if (instance == null) {
            synchronized (SceneAdReporter.class) {
                if (instance == null) {
                    instance = new SceneAdReporter(context);
                }
            }
        }
        return instance;
    }

    private void buildAndSendEvent(
            String advId,
            String adType,
            String source,
            int position,
            int eventType,
            SceneAdRequest adRequest,
            Map<String, Object> extraInfo,
            Map<String, Object> location) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null or non-numeric id leaves -1, so "12" is sent as 12 and "abc" as -1; parseInt
            // failures are caught here and do not abort the event.
            int adv_id = -1;
            try {
                adv_id = Integer.parseInt(advId);
            } catch (Exception ignore) {
            }
            jsonObject.put(transformString(""), adv_id);
            jsonObject.put(transformString(""), adType);
            jsonObject.put(transformString(""), eventType);
            jsonObject.put(transformString(""), source);
            // Only positive positions are sent, as text: 3 becomes "3", while 0 or -1 becomes an
            // empty string.
            jsonObject.put(transformString(""), position > 0 ? String.valueOf(position) : "");


            jsonObject.put(transformString(""),
                    transformString(TextUtils.equals(adType, transformString("")) ? "" : ""));
            // reportCustomEvent passes a null request, so custom events carry no entrance or
            // source fields.
            if (adRequest != null) {
                jsonObject.put(transformString(""),
                        adRequest.getActivityEntrance());
                jsonObject.put(transformString(""),
                        adRequest.getActivitySource());
            }

            // Extras are written after the fixed fields, so an extra with the same key replaces
            // the earlier value.
            if (extraInfo != null) {
                for (Map.Entry<String, Object> extra : extraInfo.entrySet()) {
                    jsonObject.put(extra.getKey(), extra.getValue());
                }
            }

            // reportEvent always passes null here, so custom events start from an empty map; a
            // caller-supplied map is modified in place by the put below.
            if (location == null) {
                location = new HashMap<>();
            }

            WxUserLoginResult result = ModuleService.getService(IUserService.class).getWxUserInfo();
            // With no login result, the city entry is stored with a null value.
            String lastPosition = result != null ? result.getCurrentCity() : null;
            location.put(transformString(""), lastPosition);
            JSONObject locationJson = new JSONObject(location);
            jsonObject.put(transformString(""), locationJson);
            ISdkConfigService configService = ModuleService.getService(ISdkConfigService.class);
            //再加两个字段：曝光与点击次数
            int config_show_times = configService.getAdShowTimes(context);

            // Counts of zero or less are left out of the payload.
            if (config_show_times > 0) {
                jsonObject.put(transformString(""), config_show_times);
            }

            int config_click_times = configService.getAdClickTimes(context);
            if (config_click_times > 0) {
                jsonObject.put(transformString(""), config_click_times);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadEvent(jsonObject, eventType);
    }

    private void uploadEvent(@NonNull JSONObject jsonObject, int eventType) {
        String eventKey = "";
        // Only codes 0, 1, 3, 4 and 5 get a key; any other code, for example 2, leaves the key
        // empty, and the event is dropped below.
        switch (eventType) {
            case 0:
                eventKey = transformString("");
                break;
            case 1:
                eventKey = transformString("");
                break;
            case 3:
                eventKey = transformString("");
                break;
            case 4:
                eventKey = transformString("");
                break;
            case 5:
                eventKey = transformString("");
                break;
        }
        if (TextUtils.isEmpty(eventKey)) {
            return;
        }
        // 将嵌套对象里的数据放到外层
        JSONObject json = jsonObject.optJSONObject(transformString(""));
        if (json != null) {
            jsonObject.remove(transformString(""));
            try {
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    jsonObject.put(key, json.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        StatisticsProvider.getStatistics().execUpload(context, eventKey, jsonObject);
    }


    /**
     * 上报广告曝光
     */
    public void reportSceneAdShow(SceneAdRequest adRequest, String adType, String source, int position, Map<String, Object> extraInfo, Map<String, Object> location) {
        // adRequest must not be null, since its id is read here; the int id is turned into text
        // and parsed back in buildAndSendEvent.
        buildAndSendEvent(String.valueOf(adRequest.getSceneAdIdInt()), adType, source, position, 1, adRequest, extraInfo, location);
    }

    /**
     * 上报广告点击
     */
    public void reportSceneAdClick(SceneAdRequest adRequest, String adType, String source, int position, Map<String, Object> extraInfo, Map<String, Object> location) {
        buildAndSendEvent(String.valueOf(adRequest.getSceneAdIdInt()), adType, source, position, 0, adRequest, extraInfo, location);
    }

    /**
     * 上报自定义事件
     */
    public void reportCustomEvent(String advId, String adType, String source, int position, Map<String, Object> extraInfo) {
        // Custom events use type 3, with no request and no location map.
        reportEvent(advId, adType, source, position, 3, null, extraInfo);
    }

    private void reportEvent(
            String advId,
            String adType,
            String source,
            int position,
            int eventType,
            SceneAdRequest adRequest,
            Map<String, Object> extraInfo
    ) {
        buildAndSendEvent(advId, adType, source, position, eventType, adRequest, extraInfo, null);
    }
}
