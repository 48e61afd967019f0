package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.NetworkParams;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc : 登录用户偏好数据存储
 */
public class UserPrefs {
    public static final String PREFS_NAME = StringTransformUtils.decode("");
    public static final String KEY_USER_ID = StringTransformUtils.decode("");
    public static final String KEY_TOKEN = StringTransformUtils.decode("");
    public static final String KEY_OPEN_ID = StringTransformUtils.decode("");

    private static SharePrefenceUtils prefs;

    private static UserInfo userInfo;
    private static String userId = "";
    private static String token = "";
    private static String openId = "";

    public static void init(Context context) {
        prefs = new SharePrefenceUtils(context, PREFS_NAME);
        userId = getUserId();
        token = getToken();
        openId = getOpenId();
    }


    public static String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = prefs.getString(KEY_USER_ID);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userId;
    }

    /**
     * 设置用户ID
     */
    public static void setUserId(String userId) {
        if (prefs != null) {
            prefs.putString(KEY_USER_ID, userId);
            UserPrefs.userId = userId;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = prefs.getString(KEY_TOKEN);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return token;
    }

    /**
     * 设置用户token
     */
    public static void setToken(String token) {
        if (prefs != null) {
            prefs.putString(KEY_TOKEN, token);
            UserPrefs.token = token;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static String getOpenId() {
        if (TextUtils.isEmpty(openId)) {
            openId = prefs.getString(KEY_OPEN_ID);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return openId;
    }

    public static void setOpenId(String openId) {
        if (prefs != null) {
            prefs.putString(KEY_OPEN_ID, openId);
            UserPrefs.openId = openId;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取用户信息
     */
    public static UserInfo getUserInfo() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return userInfo;
    }

    /**
     * 保存用户信息
     *
     * @param userId 用户ID
     * @param openId openId
     * @param token  token
     */
    public static void save(String userId, String openId, String token) {
        setUserId(userId);
        setOpenId(openId);
        setToken(token);

        NetworkParams.setChannel(userId);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void clear() {
        setToken("");
        setOpenId("");
        setUserId("");

        NetworkParams.setChannel("");

        EventBus.getDefault().post(new LoginEvent(4));
        for (int i = 0; i < 10; i++) {}
    }
}
