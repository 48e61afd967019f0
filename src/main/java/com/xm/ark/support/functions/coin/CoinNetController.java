/*
 * Wraps the coin endpoints: coin config lists and lookups, a user's coin summary and detail, coin
 * generation, and adding or subtracting coins. Every method resolves a path through getUrl, builds
 * a JSON body and sends a POST whose result reaches only the caller's Volley listeners. The add
 * and subtract calls put their fields in an inner object, AES-encrypt its JSON text and send it as
 * a single field through SecurityNetRequest's builder. The other calls send plain JSON; of these,
 * only getUserCoinInfo also goes through SecurityNetRequest. Amounts are rounded to three
 * decimals, and each add or subtract call carries a fresh value from the instance counter.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class CoinNetController extends BaseNetController {
    /**
     * Running counter behind nextSequence. Each instance keeps its own counter.
     */
    private long sequence;
    protected CoinNetController(Context context) {
        super(context);
        // The seed adds an int-range UUID hash to the wall clock, so two instances created in the
        // same millisecond most likely start from different values.
        sequence = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    }
    /**
     * Adds the current System.nanoTime to the stored total and returns the new total, so each
     * value builds on the one before. For example, a total of 1000 with nanoTime 500 gives 1500; a
     * following nanoTime of 600 gives 2100.
     */
    private long nextSequence() {
        return sequence += System.nanoTime();
    }
    @Override
    protected String getFunName() {
        return StringTransformUtils.transformString("");
    }

    public void getCoinConfigList(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringTransformUtils.transformString(""));
        try {
            // The body is sent empty because this call takes no parameters.
            JSONObject json = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取金币配置
     * @param param
     * @param success
     * @param fail
     */
    public void getCoinConfig(String param, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringTransformUtils.transformString(""));
        try {
            JSONObject json = new JSONObject();
            // The caller's param string is the only field in the body.
            json.put(StringTransformUtils.transformString(""), param);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户金币信息
     * @param openId
     * @param success
     * @param fail
     */
    public void getUserCoinInfo(String openId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringTransformUtils.transformString(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringTransformUtils.transformString(""), openId);
            // Uses SecurityNetRequest's builder with the inherited mContext rather than the base
            // requestBuilder, but the body itself is sent unencrypted.
            SecurityNetRequest.requestBuilder(this.mContext)
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户金币详细信息
     * @param openId
     * @param success
     * @param fail
     */
    public void getUserCoinDetailInfo(String openId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringTransformUtils.transformString(""));
        try {
            JSONObject json = new JSONObject();
            // Same body shape as getUserCoinInfo, but sent through the base requestBuilder.
            json.put(StringTransformUtils.transformString(""), openId);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加金币
     * @param openId
     * @param coinType
     * @param addCoin
     * @param success
     * @param fail
     */
    public void addCoin(String openId, int coinType, Double addCoin, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringTransformUtils.transformString(""));


        try {
            JSONObject json = new JSONObject();
            String subParamUnencryptedString;
            JSONObject subParam = new JSONObject();
            subParam.put(StringTransformUtils.transformString(""), coinType);
            // A null addCoin leaves the amount key out instead of failing on unboxing.
            if (addCoin != null) {
                // The amount is sent as the text of a 3-scale BigDecimal. For example, 1.2345
                // becomes "1.235" and 2.0 becomes "2.000".
                subParam.put(StringTransformUtils.transformString(""), roundHalfUpCoin(addCoin).toString());
            }
            subParam.put(StringTransformUtils.transformString(""), openId);
            // Each request takes a new counter value, so two identical add calls still produce
            // different payloads.
            subParam.put(StringTransformUtils.transformString(""), nextSequence());

            String keyMD5 = StringTransformUtils.transformString("");
            subParamUnencryptedString = StringTransformUtils.transformString("") + subParam.toString();

            // The whole inner object's JSON text is encrypted, so the outer body holds only one
            // ciphertext field.
            String encryptedString = AESUtils.encrypt(subParam.toString());
            json.put(StringTransformUtils.transformString(""), encryptedString);

            SecurityNetRequest.requestBuilder(this.mContext)
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // On any exception nothing is sent and neither listener is called.
            e.printStackTrace();
        }
    }
    /**
     * 添加金币(带广告标记和广告来源)
     * @param openId
     * @param additionalType
     * @param additionalCertificate
     * @param success
     * @param fail
     */
    public void addCoin(String openId, int coinType, Double addCoin, String remark, Double exchangeArk, String additionalType, String additionalCertificate, String adSign, String eventResource, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Follows the same flow as the shorter addCoin, with remark, ad and source fields added to
        // the encrypted inner object.
        String url = getUrl(StringTransformUtils.transformString(""));


        try {
            JSONObject json = new JSONObject();
            String subParamUnencryptedString;
            JSONObject subParam = new JSONObject();
            subParam.put(StringTransformUtils.transformString(""), coinType);
            if (addCoin != null) {
                subParam.put(StringTransformUtils.transformString(""), roundHalfUpCoin(addCoin).toString());
            }
            // With org.json, putting a null value removes the key, so null string arguments are
            // left out of the payload.
            subParam.put(StringTransformUtils.transformString(""), remark);
            if (exchangeArk != null) {
                // exchangeArk goes in as a raw double and is not rounded, unlike the coin amount.
                subParam.put(StringTransformUtils.transformString(""), exchangeArk.doubleValue());
            }
            subParam.put(StringTransformUtils.transformString(""), adSign);
            subParam.put(StringTransformUtils.transformString(""), additionalType);
            subParam.put(StringTransformUtils.transformString(""), eventResource);
            subParam.put(StringTransformUtils.transformString(""), additionalCertificate);
            subParam.put(StringTransformUtils.transformString(""), openId);
            subParam.put(StringTransformUtils.transformString(""), nextSequence());

            String keyMD5 = StringTransformUtils.transformString("");
            subParamUnencryptedString = StringTransformUtils.transformString("") + subParam.toString();

            String encryptedString = AESUtils.encrypt(subParam.toString());
            json.put(StringTransformUtils.transformString(""), encryptedString);

            SecurityNetRequest.requestBuilder(this.mContext)
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the short addCoin: rounded amount, openId, a fresh sequence value, AES encryption
     * and the secure builder, sent to its own path.
     */
    public void subtractCoin(String openId, int coinType, Double subtractCoin, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringTransformUtils.transformString(""));
        try {
            JSONObject json = new JSONObject();
            JSONObject subParam = new JSONObject();
            subParam.put(StringTransformUtils.transformString(""), coinType);
            if (subtractCoin != null) {
                // A null subtractCoin leaves the amount key out, and a non-null amount is rounded
                // half-up to three decimals.
                subParam.put(StringTransformUtils.transformString(""), roundHalfUpCoin(subtractCoin).toString());
            }
            subParam.put(StringTransformUtils.transformString(""), openId);
            subParam.put(StringTransformUtils.transformString(""), nextSequence());

            String encryptedString = AESUtils.encrypt(subParam.toString());
            json.put(StringTransformUtils.transformString(""), encryptedString);

            SecurityNetRequest.requestBuilder(this.mContext)
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成金币
     * @param openId
     * @param coinType
     * @param success
     * @param fail
     */
    public void generateCoin(String openId, int coinType, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Sends coinType and openId as plain JSON through the base builder, with no sequence value
        // and no encryption.
        String url = getUrl(StringTransformUtils.transformString(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringTransformUtils.transformString(""), coinType);
            json.put(StringTransformUtils.transformString(""), openId);

            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 instead of its long binary
     * expansion. HALF_UP rounds away from zero on a tie: 1.2345 gives 1.235 and -1.2345 gives
     * -1.235. NaN or infinity throws NumberFormatException, which the calling methods catch and
     * print.
     */
    public BigDecimal roundHalfUpCoin(double money) {
        BigDecimal bd = BigDecimal.valueOf(money);
        bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
        return bd;
    }
}
