/*
 * Three step-task network calls. Each one builds its path with NetworkParams.withHostPrefix from a
 * string resolved by StringTransformUtils and hands the parsed result to the caller's IResponse.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.NetworkManager;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;

/**
 * 步数任务的接口：任务序号、提交用的口令、提交加密后的记录
 */
public class StepTaskApi {

    public static void requestIndex(IResponse<Integer> iResponse) {
        // requestIndex and requestToken both go through getService and add no parameters.
        NetworkManager.getService(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .execute(iResponse);
    }

    public static void requestToken(IResponse<String> iResponse) {
        NetworkManager.getService(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .execute(iResponse);
    }

    public static void submitRecord(String data, IResponse<JSONObject> iResponse) {
        // Unlike the two requests above, this one goes through getServiceByName and carries the
        // caller's data as its only added parameter.
        NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .addParam(StringTransformUtils.transformString(""), data)
                .execute(iResponse);
    }
}
