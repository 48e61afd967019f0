/*
 * Static entry points for coin operations: adding, subtracting and querying coins, coin configs,
 * pre-generated coins, and withdrawal rules and applications. The data methods delegate to the
 * CoinProvider singleton with the caller's success and error listeners. Beyond overload defaults,
 * its own logic is turning a zero amount into null and building a launch JSON for the withdrawal
 * page or dialog, which is handed to AdSdkFacade.openLaunchPage.
 */
package com.xm.ark.support.functions;

import android.content.Context;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币功能
 */
public class FunctionCoin {

    /**
     * 功能说明：用户金币增加
     *
     * @param userId          用户id
     * @param sceneId         场景id
     * @param yuan            金额，为 0 时不传
     * @param addInfoCallBack onResp--返回用户金币变动情况
     */
    public static void addCoin(String userId, int sceneId, double yuan,
                               CallBackListener<OperateCoinInfo> addInfoCallBack, CallBackErrorListener errorCallBack) {
        // Delegates with null extraParams, so the zero-amount rule in the full overload still
        // applies.
        addCoin(userId, sceneId, yuan, null, addInfoCallBack, errorCallBack);

    }

    /**
     * 功能说明：用户金币增加
     *
     * @param userId          用户id
     * @param sceneId         场景id
     * @param yuan            金额，为 0 时不传
     * @param extraParams     额外参数
     * @param addInfoCallBack onResp--返回用户金币变动情况
     */
    public static void addCoin(String userId, int sceneId, double yuan, String extraParams,
                               CallBackListener<OperateCoinInfo> addInfoCallBack, CallBackErrorListener errorCallBack) {
        // A zero amount is passed as null rather than 0: 1.5 is forwarded as 1.5 while 0 becomes
        // null. Because -0.0 == 0.0 in Java, negative zero also becomes null, whereas NaN compares
        // unequal and is forwarded.
        if (yuan != 0.0) {
            CoinProvider.getInstance().addCoin(userId, sceneId, yuan, extraParams, addInfoCallBack, errorCallBack);
        } else {
            CoinProvider.getInstance().addCoin(userId, sceneId, null, extraParams, addInfoCallBack, errorCallBack);
        }
    }

    /**
     * 功能说明：用户金币扣除
     *
     * @param userId          用户id
     * @param sceneId         场景id
     * @param yuan            金额，为 0 时不传
     * @param subInfoCallBack onResp--返回用户金币变动情况
     */
    public static void subtractCoin(String userId, int sceneId, double yuan,
                                    CallBackListener<OperateCoinInfo> subInfoCallBack, CallBackErrorListener errorCallBack) {
        // Same zero-to-null rule as addCoin; subtraction takes no extraParams.
        if (yuan != 0.0) {
            CoinProvider.getInstance().subtractCoin(userId, sceneId, yuan, subInfoCallBack, errorCallBack);
        } else {
            CoinProvider.getInstance().subtractCoin(userId, sceneId, null, subInfoCallBack, errorCallBack);
        }
    }

    /**
     * 功能说明：获取用户金币信息
     *
     * @param userId       用户id
     */
    public static void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> infoCallBack, CallBackErrorListener errorCallBack) {
        CoinProvider.getInstance().getUserCoinInfo(userId, infoCallBack, errorCallBack);
    }

    /**
     * 功能说明：获取用户金币的收支明细
     *
     * @param userId           用户Id
     * @param detailCallBack   记录回调接口
     */
    public static void getUserCoinDetailInfo(String userId, CallBackListener<JSONArray> detailCallBack,
                                             CallBackErrorListener errorCallBack) {
        CoinProvider.getInstance().getUserCoinDetailInfo(userId, detailCallBack, errorCallBack);
    }

    /**
     * 功能说明：获取预生成的新金币相关信息
     *
     * @param userId        用户Id
     */
    public static void getCoinConfig(String userId,
                                     CallBackListener<CoinConfig> configCallBack, CallBackErrorListener errorCallBack) {
        CoinProvider.getInstance().getCoinConfig(userId, configCallBack, errorCallBack);
    }

    /**
     * 功能说明：批量获取预生成的新增金币相关信息
     */
    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> configCallBack, CallBackErrorListener errorCallBack) {
        // The only data call with no user id; configs come back as a list.
        CoinProvider.getInstance().getCoinConfigList(configCallBack, errorCallBack);
    }

    /**
     * 功能说明：预生成新的金币
     *
     * @param userId         用户Id
     * @param sceneId        场景Id
     */
    public static void generateCoin(String userId, int sceneId,
                                    CallBackListener<JSONObject> configCallBack, CallBackErrorListener errorCallBack) {
        // The listener receives the provider's raw JSONObject rather than a typed bean.
        CoinProvider.getInstance().generateCoin(userId, sceneId, configCallBack, errorCallBack);
    }

    /**
     * 功能说明：提现申请
     *
     * @param userId         用户Id
     * @param withdrawId     提现规则Id
     */
    public static void withdrawApplyWithdrawId(String userId, String withdrawId,
                                               CallBackListener<CommonResp> applyCallBack, CallBackErrorListener errorCallBack) {
        // This overload sends only the user and rule ids; the overload further down also sends an
        // integer id and the account amount.
        CoinProvider.getInstance().withdrawApplyWithdrawId(userId, withdrawId, applyCallBack, errorCallBack);
    }

    /**
     * 功能说明：获取场景下所有提现规则列表
     *
     * @param amount             用户账户已有金额
     * @param withdrawListBack 回调接口
     */
    public static void getAllWithdrawList(String amount, CallBackListener<JSONArray> withdrawListBack, CallBackErrorListener errorCallBack) {
        // The amount stays a string and is handed to the provider unparsed.
        CoinProvider.getInstance().getAllWithdrawList(amount, withdrawListBack, errorCallBack);
    }


    /**
     * 获取提现规则列表
     *
     * @param amount             用户账户已有金额
     * @param withdrawListBack 回调接口
     */
    public static void getWithdrawList(String amount, CallBackListener<JSONArray> withdrawListBack, CallBackErrorListener errorCallBack) {
        CoinProvider.getInstance().getWithdrawList(amount, withdrawListBack, errorCallBack);
    }

    /**
     * 兑换提现规则
     *
     * @param amount             用户账户已有金额
     * @param withdrawId     提现规则Id
     * @param withdrawCallback 回调接口
     */
    public static void withdrawApplyWithdrawId(int id, String amount, String withdrawId,
                                               CallBackListener<CommonResp> withdrawCallback, CallBackErrorListener errorCallBack) {
        CoinProvider.getInstance().withdrawApplyWithdrawId(id, amount, withdrawId, withdrawCallback, errorCallBack);
    }


    /**
     * Builds a launch descriptor with a fixed top-level entry and a nested params object. That
     * object holds a string joining NetSeverUtils.getHost2(), a fixed segment and the raw amount,
     * plus a boolean true; a null amount is appended as the text null.
     */
    public static void launchWithDrawActivity(Context context,String amount) {
        try {

            JSONObject jsonObject = new JSONObject();
            JSONObject params = new JSONObject();
            jsonObject.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
            // params is attached before it is filled; org.json keeps the reference, so the later
            // puts still appear in toString.
            jsonObject.put(StringTransformUtils.transformString(""), params);
            params.put(StringTransformUtils.transformString(""), NetSeverUtils.getHost2()  + StringTransformUtils.transformString("") +amount);
            params.put(StringTransformUtils.transformString(""), true);
            AdSdkFacade.openLaunchPage(context, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built with the same steps as launchWithDrawActivity, but the second params entry is the
     * integer 1 rather than true, and exceptions are likewise only printed.
     */
    public static void launchWithDrawDialog(Context context,String amount) {
        try {

            JSONObject jsonObject = new JSONObject();
            JSONObject params = new JSONObject();
            jsonObject.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
            jsonObject.put(StringTransformUtils.transformString(""), params);
            params.put(StringTransformUtils.transformString(""), NetSeverUtils.getHost2()  + StringTransformUtils.transformString("") + (amount));
            params.put(StringTransformUtils.transformString(""), 1);
            AdSdkFacade.openLaunchPage(context, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
