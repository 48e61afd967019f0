/*
 * A singleton network controller that posts a bid-token request and delivers the parsed
 * BidResponse. requestConfig wraps the token and one ad-lot string in an AdsTokenBean and
 * serializes it with fastjson into a JSONObject. It sends that via SecurityNetRequest as a POST to
 * a path on NetSeverUtils' third host. Success and failure are both reported through the given
 * ICommonRequestListener.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 远程请求controller
 */
public final class RemoteConfigController extends BaseNetController {
    @Override
    protected String getFunName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    private static class InstanceHolder {
        private static final RemoteConfigController instance = new RemoteConfigController();
    }

    public static RemoteConfigController getInstance() {
        RemoteConfigController remoteConfigController = InstanceHolder.instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return remoteConfigController;
    }

    public final void requestConfig(String token, String adWidth, String adHeight, ICommonRequestListener<BidResponse> callback) {
        AdsTokenBean adsTokenBean = new AdsTokenBean();
        adsTokenBean.token = token;
        adsTokenBean.adsLots = new ArrayList<>();

        // The single ad-lot entry joins the product id, the width and the height, in that order,
        // with fixed separator strings between them.
        adsTokenBean.adsLots.add(StringTransformUtils.transformString("")
                + AdSdkFacade.getPrdid() + StringTransformUtils.transformString("") + adWidth + StringTransformUtils.transformString("")
                + adHeight);

        String tokenUrl = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        try {
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(adsTokenBean));
            // The listener is invoked directly in both the Success and Fail handlers, so it must
            // not be null.
            SecurityNetRequest build = SecurityNetRequest.requestBuilder(mContext).Url(tokenUrl).Json(jsonObject)
                    .Method(Request.Method.POST)
                    .Success(response -> {
                        //得到接口返回数据
                        BidResponse responseBean = JSON.parseObject(response.toString(), BidResponse.class);
                        if (responseBean == null) {
                            callback.onFail(StringTransformUtils.transformString(""));
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return;
                        }
                        callback.onSuccess(responseBean);
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }).Fail(error -> {
                        // The error's message may be null; it is passed to onFail as it is.
                        callback.onFail(error.getMessage());
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }).build();
            build.request();
        } catch (Exception ignored) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Private so that only the holder creates the instance; the base controller receives the
     * application context from AdSdkFacade.
     */
    private RemoteConfigController() {
        super(AdSdkFacade.getApplication());
    }
}
