/*
 * Sends JSON requests through a BaseNetController and turns the replies into typed ApiResponse
 * callbacks. creatParameter builds the request body from an optional filler callback. request
 * sends the request and maps each result to the callback. A success is parsed with Gson into a
 * model marked successful. A QuavafenServerError becomes a new model that carries the error code.
 * Every other failure becomes ApiResponse.empty().
 */
package com.xm.ark.base.net;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.ResultCallback;

/**
 * 请求工具类
 */
public class RequestUtil {
    /**
     * 构造参数
     */
    private static JSONObject creatParameter(@Nullable ResultCallback<JSONObject> paramFiller) {
        // A null filler gives an empty object. If the filler throws, the exception is only printed
        // and whatever fields it added before the throw are still sent.
        JSONObject parameter = new JSONObject();

        if (paramFiller == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return parameter;
        }
        try {
            paramFiller.accept(parameter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return parameter;
    }

    /**
     * post 请求，当前不发送任何请求
     */
    public static <T> void post(Object tag, String url, final Class<T> model,
                                @Nullable ResultCallback<JSONObject> paramFiller,
                                @NonNull final ResultCallback<ApiResponse<T>> callback) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 按指定请求方式发起请求，并将返回结果解析为 modelClass
     */
    public static <T extends BaseModel> void request(BaseNetController baseNetController, Object tag, int type, String url, final Class<T> modelClass, @Nullable ResultCallback<JSONObject> paramFiller,
                                                     @NonNull final ResultCallback<ApiResponse<T>> callback) {
        // The URL is resolved through the controller's getUrl before it is set. The type value is
        // passed straight to Method, and the request goes out when request() is called on the
        // built object.
        baseNetController.requestBuilder()
                .Url(baseNetController.getUrl(url))
                .Json(creatParameter(paramFiller))
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The whole response JSON is mapped onto modelClass, and
                            // setSuccess(true) is applied after parsing. Any exception, including
                            // one thrown inside callback.accept, leads to a second callback call
                            // with ApiResponse.empty().
                            Gson gson = new GsonBuilder().create();
                            T model = gson.fromJson(response.toString(), modelClass);
                            model.setSuccess(true);
                            callback.accept(ApiResponse.of(modelClass.cast(model)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.accept(ApiResponse.empty());
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                }).Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only QuavafenServerError gets a model. It is built through
                // modelClass.newInstance, so the class needs an accessible no-argument
                // constructor. If building it fails, control falls through to the empty response.
                if (error instanceof QuavafenServerError) {
                    final QuavafenServerError quavafenServerError = (QuavafenServerError) error;
                    try {
                        T model = modelClass.newInstance();
                        model.setCode(quavafenServerError.getErrorCode());
                        model.setSuccess(false);
                        callback.accept(ApiResponse.of(modelClass.cast(model)));
                        // This return keeps the empty response below from being sent after the
                        // error model has already been delivered.
                        return;
                    } catch (InstantiationException e) {
                        e.printStackTrace();

                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                }
                callback.accept(ApiResponse.empty());
            }
        })
                .Method(type)
                .build()
                .request();

        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
