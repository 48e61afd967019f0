package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONException;

/** Loads the app's configuration from its server (ApiClient.fetchConfig) for a page's command. */
public class ConfigLoader {

    /** The answer: the configuration as JSON text, or on failure a JSONObject with the code and message. */
    public interface ResultCallback {
        void onSuccess(String config);

        void onFailure(Object result);
    }

    public static void load(final ResultCallback callback) {
        ApiClient.getInstance().fetchConfig(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(data == null ? null : data.toJSONString());
            }

            @Override
            public void onFailure(String code, String msg) {
                org.json.JSONObject error = new org.json.JSONObject();
                try {
                    error.put("code", code);
                    error.put("msg", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onFailure(error);
            }
        });
    }
}
