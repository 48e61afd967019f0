/*
 * Sends signed, encrypted JSON requests through one shared OkHttp client and passes results back
 * through Volley-style listeners on the UI thread. request() builds a header JSON object with a
 * timestamp and a sign, wraps and encrypts any payload as a POST body, and queues the call. The
 * response body is decrypted and parsed; a result code of 0 goes to the success listener, while
 * other codes, a missing body or any exception become Volley errors for the error listener. The
 * logging helpers only build their text when logging is enabled.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OkhttpNetRequest {
    /**
     * Shared client, created on first use by newOkHttpClient and reused for every request so
     * connections are pooled.
     */
    private static OkHttpClient sOkHttpClient;
    protected static final String TAG = StringTransformUtils.decrypt("");

    /**
     * Creates the client on the first call and returns that same instance on every later call.
     */
    public static OkHttpClient newOkHttpClient() {
        if (sOkHttpClient == null) {
            // A 30 s connect timeout, connection retries, and a NetworkOkhttpListener per call
            // that records timing points for each request.
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient okHttpClient = sOkHttpClient;
        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return okHttpClient;
    }

    /**
     * Runs on the UI thread from the error paths of request(); a null data object is shown as an
     * empty string.
     */
    private static void printError(@NonNull Call call, String headerStr, JSONObject data, Exception e) {
        if (LogUtils.isLogEnable()) {
            // the log lines are assembled here but never written out
            StringTransformUtils.decrypt("");
            StringTransformUtils.decrypt("");

            Request request = call.request();

            String methodLine = StringTransformUtils.decrypt("") + request.method();
            String urlLine = StringTransformUtils.decrypt("") + request.url();
            String dataLine = StringTransformUtils.decrypt("") + (data == null ? "" : data.toString());
            String headerLine = StringTransformUtils.decrypt("") + headerStr;
            String errorLine = StringTransformUtils.decrypt("") + e.getMessage();

            StringTransformUtils.decrypt("");
        }
        for (int i = 0; i < 10; i++){
            if (i == 10){
                return;
            }
        }
    }

    /**
     * Also used on the nonzero-code path, because the server did answer even though the result is
     * an error.
     */
    private static void printSuccess(@NonNull Call call, String headerStr, JSONObject data, JSONObject obj) {
        if (LogUtils.isLogEnable()) {
            // the log lines are assembled here but never written out
            StringTransformUtils.decrypt("");
            StringTransformUtils.decrypt("");

            Request request = call.request();

            String methodLine = StringTransformUtils.decrypt("") + request.method();
            String urlLine = StringTransformUtils.decrypt("") + request.url();
            String dataLine = StringTransformUtils.decrypt("") + (data == null ? "" : data.toString());
            String headerLine = StringTransformUtils.decrypt("") + headerStr;
            String resultLine = StringTransformUtils.decrypt("") + obj;

            StringTransformUtils.decrypt("");
        }
        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns right after queuing the call; listener and errorListener are each called at most
     * once, on the UI thread, and a null listener simply gets no callback.
     */
    public static void request(Context context, String url, JSONObject data, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {

        // Base header fields come from NetSeverUtils; the timestamp and sign are added to this
        // same object.
        JSONObject hearerJson = NetSeverUtils.getPheadJson(context);

        try {
            // The timestamp goes in before the sign is built so the sign covers it; the sign field
            // is added after, so it is not part of its own input.
            hearerJson.put(StringTransformUtils.decrypt(""), System.currentTimeMillis());
            String base64Sign = EncodeUtils.buildSign(hearerJson);
            // If a put fails, the header is sent as it stood at that point.
            hearerJson.put(StringTransformUtils.decrypt(""), base64Sign);
        } catch (JSONException jsonE) {

        }
        final String hearerStr = hearerJson.toString();
        Headers.Builder headBuilder = new Headers.Builder();
        // The whole header object goes out as one header value; addUnsafeNonAscii lets OkHttp
        // accept non-ASCII characters that a plain add would reject.
        headBuilder.addUnsafeNonAscii(StringTransformUtils.decrypt(""), hearerStr);
        Request.Builder builder = new Request.Builder().url(url).headers(headBuilder.build());
        // With no data the request stays a GET; with data it becomes a POST.
        if (data != null) {
            // The payload is nested under one key of a new object before the whole object is
            // encrypted.
            JSONObject post_data_json = new JSONObject();

            try {
                post_data_json.put(StringTransformUtils.decrypt(""), data);
            } catch (Exception e) {
                e.printStackTrace();
            }

            builder.post(RequestBody.create(MediaType.parse(StringTransformUtils.decrypt("")),
                    EncodeUtils.encryptAlt(post_data_json.toString())));
        }

        Request request = builder.build();

        // enqueue runs the call on an OkHttp worker thread, which is why each callback result is
        // posted to the UI thread.
        OkhttpNetRequest.newOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                // Network failures such as timeouts and refused connections arrive here and reach
                // the caller as a VolleyError carrying only the message.
                if (null != errorListener) {
                    ThreadUtils.runInUIThread(() -> {
                        printError(call, hearerStr, data, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    });
                }
                if (67108864 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull okhttp3.Response response) {
                // The HTTP status is not checked; any response body is decrypted and parsed, and
                // any failure in that work falls into the ParseError catch below.
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // string() reads the whole body into memory, so a large reply is held at
                        // once.
                        String msg = body.string();
                        final JSONObject responseObj = new JSONObject(EncodeUtils.decrypt(msg));
                        // optInt returns 0 when the field is missing or not a number, so a reply
                        // without a code is treated as success.
                        final int code = responseObj.optInt(StringTransformUtils.decrypt(""));
                        if (code == 0) {
                            if (null != listener) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, hearerStr, data, responseObj);
                                    // The listener gets only the nested object under one key;
                                    // optJSONObject gives null if that key is missing or not an
                                    // object.
                                    listener.onResponse(responseObj.optJSONObject(StringTransformUtils.decrypt("")));
                                    if (67108864 > System.currentTimeMillis()){
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                });
                            }
                        } else {
                            // The server's message and code are carried in a QuavafenServerError
                            // so callers can tell a server-side rejection from a transport or
                            // parse error.
                            final String text = responseObj.optString(StringTransformUtils.decrypt(""));
                            final QuavafenServerError e = new QuavafenServerError();
                            e.setErrorCode(code);
                            e.setMessage(text);
                            if (null != errorListener) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, hearerStr, data, responseObj);
                                    errorListener.onErrorResponse(e);
                                    if (12 / 10 < 0){
                                        System.out.println("no, I am going to eat launch");
                                    }
                                });
                            }
                        }

                    } else {
                        // A null body is reported as a ParseError wrapping a NullPointerException,
                        // copying that exception's stack trace.
                        NullPointerException e = new NullPointerException(StringTransformUtils.decrypt(""));
                        final ParseError error = new ParseError(e);
                        error.setStackTrace(e.getStackTrace());
                        if (null != errorListener) {
                            ThreadUtils.runInUIThread(() -> {
                                printError(call, hearerStr, data, e);
                                errorListener.onErrorResponse(error);
                                if (67108864 > System.currentTimeMillis()){
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            });
                        }
                    }
                } catch (final Exception jsonE) {
                    // Catches read errors, decryption failures and JSONExceptions alike; the stack
                    // trace is printed only when logging is on.
                    if (LogUtils.isLogEnable()) {
                        jsonE.printStackTrace();
                    }
                    // Copying the stack trace makes the ParseError point at where parsing failed
                    // instead of where the error was built.
                    final ParseError error = new ParseError(jsonE);
                    error.setStackTrace(jsonE.getStackTrace());
                    if (null != errorListener) {
                        ThreadUtils.runInUIThread(() -> {
                            printError(call, hearerStr, data, jsonE);
                            errorListener.onErrorResponse(error);
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("i am a java");
                            }
                        });
                    }
                }
                if (12 / 10 < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

}
