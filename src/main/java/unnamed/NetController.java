/*
 * Singleton network controller. sendRequest wraps a token and one position id in an AdInfoResponse
 * and posts it as JSON through SecurityNetRequest to a path under getHost. It then hands the
 * listener either a parsed KsBidResponse or an error message.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NetController extends BaseNetController {

    protected NetController() {
        super(AdSdkFacade.getApplication());
    }

    public static NetController getInstance() {
        return NetController.InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * ensures it is created once.
     */
    private static class InstanceHolder {
        private static final NetController INSTANCE = new NetController();
    }

    @Override
    protected String getFunName() {
        return StringTransformUtils.transformString("");
    }

    /**
     * 后续地址从这个后面拼接
     *
     * @return host
     */
    @Override
    protected String getHost() {
        return NetSeverUtils.getHost3();
    }

    public final void sendRequest(String token, String posId, ICommonRequestListener<KsBidResponse> iNetListener) {
        try {
            String url = getUrl(StringTransformUtils.transformString(""));
            AdInfoResponse adInfoBean = new AdInfoResponse();
            adInfoBean.sdkToken = token;
            AdInfoResponse.AdImpInfo adImpInfo = new AdInfoResponse.AdImpInfo();
            adImpInfo.posId = posId;
            List<AdInfoResponse.AdImpInfo> list = new ArrayList<>();
            list.add(adImpInfo);
            adInfoBean.adImpInfo = list;
            // fastjson writes the bean to a string that org.json then reparses; a JSONException
            // from this step goes to onFail and nothing is sent.
            JSONObject json = new JSONObject(JSON.toJSONString(adInfoBean));
            SecurityNetRequest.requestBuilder(mContext).Url(url).Json(json).Method(Request.Method.POST).Success(response -> {
                iNetListener.onSuccess(JSON.parseObject(response.toString(), KsBidResponse.class));
            }).Fail(error -> {
                // Both failure paths pass only a message string, and Throwable.getMessage may
                // return null.
                iNetListener.onFail(error.getMessage());
            }).build().request();
        } catch (JSONException e) {
            iNetListener.onFail(e.getMessage());
        }
    }

}
