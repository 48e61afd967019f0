/*
 * Handles callbacks from the WeChat SDK and turns an authorization code into a login result for
 * the app's WeChat service. The SDK delivers each intent to onReq or onResp. For a successful auth
 * response, onResp starts an HttpsThread that exchanges the code for tokens. MyHandler parses the
 * reply on the main thread and then starts a second request for the user profile. MyHandler
 * reports the finished WxLoginResult through IWeChatService, tagged with the origin value it
 * received earlier in a message of type 11.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AppConfig;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String tag = StringTransformUtils.transformString("");
    /**
     * Created in onCreate with the app id from AppConfig; onNewIntent relies on it, so onCreate
     * must have run first.
     */
    private IWXAPI wxApi;

    /**
     * Created on the main thread in onCreate, so every reply from HttpsThread is handled on the
     * main looper, even after the activity has finished.
     */
    private MyHandler handler;

    /**
     * Origin of the current login, passed through WeChatService.toFrom in sendFromToHandler;
     * onResp resets it to 0 for any response that is not an auth response.
     */
    private int fromCode;

    /**
     * Read once per auth response: a nonzero value replaces fromCode, and the field is then
     * cleared to 0 so the same value is never used by a later response.
     */
    public static int tempFrom;

    /**
     * Each call starts one new thread; the answer comes back to the given handler as a message
     * whose what equals the passed value.
     */
    public static void sendWxAPI(Handler handler, String url, int what) {
        new HttpsThread(handler, url, what).start();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches to onReq or onResp on this object; an exception while handling
        // is printed and the activity stays open.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.getSceneParams().getWxAppId(), false);
        handler = new MyHandler(this);
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                launchApp();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                handleShowMessage((ShowMessageFromWX.Req) baseReq);
                break;
            default:
                break;
        }
        finish();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result = "";
        int errorCode = baseResp.errCode;
        // Picks one text for each of four known codes plus a default; the chosen text becomes the
        // error message of the failure result built below.
        switch (errorCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = StringTransformUtils.transformString("");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = StringTransformUtils.transformString("");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = StringTransformUtils.transformString("");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = StringTransformUtils.transformString("");
                break;
            default:
                result = StringTransformUtils.transformString("");
                break;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(result);
        sb.append(StringTransformUtils.transformString(""));
        sb.append(baseResp.errCode);
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = ((SendAuth.Resp) baseResp).code;
            // For example, tempFrom 3 with fromCode 0 gives fromCode 3 and tempFrom 0; if tempFrom
            // is already 0, fromCode keeps its value.
            if (tempFrom != 0) {
                fromCode = tempFrom;
            }
            tempFrom = 0;
            // Only a non-empty code with ERR_OK goes on to the token request; the result is then
            // reported later from MyHandler, not here.
            if (!TextUtils.isEmpty(code) && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                String codeMsg = StringTransformUtils.transformString("") + code;
                // The format string is filled with the app id, the app secret and the code, in
                // that order.
                String access_token_url = String.format(
                        StringTransformUtils.transformString(""),
                        AppConfig.getSceneParams().getWxAppId(), AppConfig.getSceneParams().getWxSecret(), code
                );
                sendWxAPI(handler, access_token_url, 1);
            } else {
                // On failure the result carries the SDK error code and the chosen text, and is
                // reported at once; no network request is made.
                StringTransformUtils.transformString("");
                WxLoginResult loginResult = new WxLoginResult();
                loginResult.setResultCode(baseResp.errCode);
                loginResult.setErrMsg(result);
                int apiFrom = sendFromToHandler();
                IWeChatService weChatService = ModuleService.getService(IWeChatService.class);
                weChatService.notifyResult(apiFrom, loginResult);
            }
        } else {
            fromCode = 0;
        }
        // Runs for every response type, so on the failure path the origin is posted twice and
        // notifyResult comes before notifyOnResp. On the success path this message of type 11 is
        // what gives MyHandler the origin it uses for the later notifyResult.
        int apiFrom = sendFromToHandler();
        IWeChatService weChatService = ModuleService.getService(IWeChatService.class);
        weChatService.notifyOnResp(apiFrom, baseResp);
        // The activity closes while the request thread may still run; the thread holds the
        // handler, so the reply is still processed.
        finish();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Static with a weak reference, so a pending network reply does not keep the finished activity
     * alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> activityRef;

        /**
         * Built from the token reply in message 1 and completed with the user profile in message
         * 4. Message 4 relies on message 1 having set it first.
         */
        private WxLoginResult loginResult;

        /**
         * Set only by message 11; messages 1 and 4 read it to tag their notifications.
         */
        private int fromType;

        public MyHandler(WXEntryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            String data = StringTransformUtils.transformString("") + type;
            Bundle bundle = msg.getData();
            switch (type) {
                case 0:
                    break;
                case 1:
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    StringTransformUtils.transformString("");
                    // The activity may already be gone after finish, so the bundle is only logged
                    // while the reference still holds.
                    if (activityRef.get() != null) {
                        activityRef.get().logBundle(bundle);
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    try {
                        // A failed request arrives as an empty message; the missing key gives the
                        // default empty text, which fails to parse and lands in the catch block.
                        JSONObject loginJO = new JSONObject(bundle.getString(StringTransformUtils.transformString(""), ""));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        String info = StringTransformUtils.transformString("") + loginJO;
                        // A reply without this field counts as success, because the default is 0.
                        int resultCode = loginJO.optInt(StringTransformUtils.transformString(""), 0);
                        String errMsg = loginJO.optString(StringTransformUtils.transformString(""));
                        String openId = loginJO.optString(StringTransformUtils.transformString(""));
                        String accessToken = loginJO.optString(StringTransformUtils.transformString(""));
                        String refreshToken = loginJO.optString(StringTransformUtils.transformString(""));
                        String scope = loginJO.optString(StringTransformUtils.transformString(""));
                        String unionId = loginJO.optString(StringTransformUtils.transformString(""));
                        // The expiry defaults to 7200 when the reply omits it.
                        int expireIn = loginJO.optInt(StringTransformUtils.transformString(""), 7200);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        String route = StringTransformUtils.transformString("") + openId
                                + StringTransformUtils.transformString("") + accessToken
                                + StringTransformUtils.transformString("") + refreshToken
                                + StringTransformUtils.transformString("") + scope;

                        this.loginResult = new WxLoginResult();
                        this.loginResult.setResultCode(resultCode);
                        this.loginResult.setErrMsg(errMsg);
                        this.loginResult.setOpenId(openId);
                        this.loginResult.setAccessToken(accessToken);
                        this.loginResult.setRefreshToken(refreshToken);
                        this.loginResult.setScope(scope);
                        this.loginResult.setExpireIn(expireIn);
                        this.loginResult.setUnionId(unionId);
                        // On success the notification is delayed until the profile request has
                        // finished; any other code reports the token result right away.
                        if (resultCode == 0) {
                            // The format string is filled with the access token and then the open
                            // id.
                            String userInfoURL = String
                                    .format(
                                            StringTransformUtils.transformString(""),
                                            accessToken,
                                            openId
                                    );
                            // Passing this handler makes the profile reply arrive here as message
                            // 4.
                            sendWxAPI(this, userInfoURL, 4);
                        } else {
                            ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(fromType), this.loginResult);
                        }
                    } catch (JSONException e) {
                        // no answer or an unreadable one: the login failed
                        ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(fromType), null);
                    }
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    try {
                        // Absent after a failed request, since the empty message carries no data;
                        // TextUtils.isEmpty treats that null like empty text and skips the
                        // profile.
                        String data2 = bundle.getString(
                                StringTransformUtils.transformString("")
                        );
                        if (!TextUtils.isEmpty(data2)) {
                            JSONObject userJO = new JSONObject(data2);
                            String iconUrl = userJO
                                    .getString(StringTransformUtils.transformString(""));
                            // The encoding is chosen by trying candidate charsets against the text
                            // of one field.
                            String encoding = detectCharset(
                                    userJO.getString(StringTransformUtils.transformString(""))
                            );
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            // The name is encoded with the detected charset and decoded with
                            // another; an unsupported charset throws UnsupportedEncodingException
                            // and leaves the result without user info.
                            String userName = new String(
                                    userJO.getString(StringTransformUtils.transformString("")).getBytes(encoding),
                                    StringTransformUtils.transformString(""));
                            // Only the sex field is optional here (default 0); any missing text
                            // field makes getString throw, and no UserInfo is attached.
                            int sex = userJO.optInt(StringTransformUtils.transformString(""));
                            String province = userJO.getString(StringTransformUtils.transformString(""));
                            String city = StringTransformUtils.transformString("")
                                    + userJO.getString(StringTransformUtils.transformString(""));
                            String country = userJO.getString(StringTransformUtils.transformString(""));
                            String language = userJO.getString(StringTransformUtils.transformString(""));
                            WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
                            userInfo.setCity(city);
                            userInfo.setCountry(country);
                            userInfo.setNickName(userName);
                            userInfo.setProvince(province);
                            userInfo.setSex(sex);
                            userInfo.setIconUrl(iconUrl);
                            userInfo.setLanguage(language);
                            this.loginResult.setUserInfo(userInfo);
                        }
                    } catch (JSONException ignore) {
                    } catch (UnsupportedEncodingException ignore) {
                    } finally {
                        // Runs on every path, so a failed or unreadable profile still reports the
                        // token result, only without user info.
                        int apiFrom = WeChatService.toFrom(fromType);
                        IWeChatService weChatService =
                                ModuleService.getService(IWeChatService.class);
                        weChatService.notifyResult(apiFrom, this.loginResult);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                    break;
                case 5:
                    break;
                case 6:
                    break;
                default:
                    break;
            }

            // Handled after the switch, which lets type 11 fall through to its default branch; if
            // reading the value throws, fromType keeps its old value.
            if (type == 11) {
                try {
                    fromType = bundle.getInt(StringTransformUtils.transformString(""));
                } catch (Exception ignore) {
                }
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Runs one request per thread and hands the result to the handler as a Message, so parsing
     * always happens on the handler's thread.
     */
    static class HttpsThread extends Thread {
        private Handler handler;
        private String url;
        private int what;

        public HttpsThread(Handler handler, String url, int what) {
            this.handler = handler;
            this.url = url;
            this.what = what;
        }

        @Override
        public void run() {
            String data = null;
            byte[] bt = null;
            int what = this.what;
            try {
                // request type 5 downloads raw bytes, the others read a text response
                if (what == 5) {
                    // A status of 300 or more gives null bytes, which are still posted; type 5
                    // gets no fallback message.
                    bt = downloadBytes(url);
                    Message msg = Message.obtain();
                    msg.what = what;
                    Bundle bundle = new Bundle();
                    bundle.putByteArray(
                            StringTransformUtils.transformString(""),
                            bt
                    );
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } else {
                    URL URLs = new URL(url);
                    // A URL that does not open an HTTPS connection makes this cast throw; the
                    // catch block then leaves data null.
                    HttpsURLConnection conn = (HttpsURLConnection) URLs
                            .openConnection();
                    conn.setAllowUserInteraction(false);
                    conn.setInstanceFollowRedirects(true);
                    conn.setRequestMethod(StringTransformUtils.transformString(""));
                    conn.connect();
                    // Any status other than 200 sends nothing here and leaves data null, so the
                    // empty fallback message below is sent.
                    if (conn.getResponseCode() == 200) {
                        InputStream is = conn.getInputStream();
                        BufferedReader br = new BufferedReader(
                                new InputStreamReader(is,
                                        StringTransformUtils.transformString("")),
                                8);
                        StringBuilder buffer = new StringBuilder();
                        String line = "";
                        while ((line = br.readLine()) != null) {
                            // Each line is followed by a newline, so the text always ends with
                            // one; JSON parsing ignores that trailing whitespace.
                            buffer.append(line).append("\n");
                        }
                        is.close();
                        data = buffer.toString();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        Message msg = Message.obtain();
                        msg.what = what;

                        Bundle bundle = new Bundle();
                        bundle.putString(
                                StringTransformUtils.transformString(""),
                                data
                        );
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }
            } catch (Exception ignore) {
            }
            if (data == null && what != 5) {
                // the request failed: answer with no data, so that the login still hears of it
                handler.sendEmptyMessage(what);
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Returns the body of a response with status below 300, or null; for example status 404
         * gives null, and 200 reads the whole body.
         */
        private static byte[] downloadBytes(String url2) throws Exception {

            URL url = new URL(url2);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            if (conn == null) {

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringTransformUtils.transformString("");
            }

            if (conn.getResponseCode() >= 300) {

                conn.disconnect();

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

                return null;

            }

            InputStream is = conn.getInputStream();

            byte[] bt = readStream(is);

            conn.disconnect();

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return bt;

        }

        /**
         * Reads in chunks of up to 1024 bytes until end of stream; a 2500-byte body, for example,
         * is read as 1024, 1024 and 452 bytes. Both streams are closed when reading ends normally.
         */
        private static byte[] readStream(InputStream is) throws IOException {

            byte[] buffer = new byte[1024];

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            int len = 0;

            while ((len = is.read(buffer)) != -1) {

                bos.write(buffer, 0, len);

            }

            byte[] bt = bos.toByteArray();

            bos.close();

            is.close();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return bt;

        }
    }

    /**
     * Returns the first candidate charset for which encoding the text and decoding it again gives
     * back the same text. Names that throw are skipped, and the empty text is returned when no
     * candidate fits.
     */
    private static String detectCharset(String param) {
        String[] charsets = {
                StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""),
                StringTransformUtils.transformString("")
        };
        for (int i = 0; i < charsets.length; i++) {
            String charset = charsets[i];
            try {
                // A charset that cannot represent some character maps it to a replacement, so the
                // round trip differs and the next candidate is tried.
                if (param.equals(new String(param.getBytes(charset), charset))) {
                    return charset;
                }
            } catch (Exception ignore) {

            } finally {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        for (int i = 0; i < 10; i++) {

        }
        return "";
    }

    /**
     * Walks every key of the bundle and joins each key with its value into one line of text.
     */
    private void logBundle(Bundle params) {
        Set<String> keys = params.keySet();
        for (String key : keys) {
            StringTransformUtils.transformString("");
            Object value = params.get(key);
            String msg = StringTransformUtils.transformString("") + key +
                    StringTransformUtils.transformString("") + value;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Starts this app by its own package name and closes the activity; onReq calls finish again
     * afterwards.
     */
    private void launchApp() {
        AppUtils.launchApp(
                getApplicationContext(),
                getPackageName()
        );
        finish();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The media object is cast to WXAppExtendObject, so a message carrying any other media type
     * throws ClassCastException.
     */
    private void handleShowMessage(ShowMessageFromWX.Req req) {
        WXMediaMessage wxMsg = req.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        // The text joins the description, the extra info and the file path, each after its own
        // label.
        StringBuffer msg = new StringBuffer();
        msg.append(StringTransformUtils.transformString(""))
                .append(wxMsg.description).append("\n")
                .append(StringTransformUtils.transformString(""))
                .append(obj.extInfo).append("\n")
                .append(StringTransformUtils.transformString(""))
                .append(obj.filePath);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Converts fromCode once and posts it to the handler as message 11, so later replies are
     * tagged with the same origin; the converted value is returned for immediate use by onResp.
     */
    private int sendFromToHandler() {
        int apiFrom = WeChatService
                .toFrom(fromCode);
        Message message = Message.obtain();
        message.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(
                StringTransformUtils.transformString(""),
                apiFrom);
        message.setData(bundle);
        handler.sendMessage(message);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return apiFrom;
    }

}
