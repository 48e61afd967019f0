/*
 * Stand-in for DSBridge's DWebView (wendu.dsbridge, not served by Maven Central): a WebView on which
 * the app registers its bridge objects under a namespace. A page calls
 * window._dsbridge.call("namespace.method", '{"data": ..., "_dscbstub": "callbackName"}'); the call
 * goes to the object's @JavascriptInterface method of that name, taking the data (method(arg)) or the
 * data and a CompletionHandler (method(arg, handler)). The return value comes back as the call's
 * answer, {"code": 0, "data": ...} ({"code": -1} when there is no such method or it fails); what the
 * handler is given goes to the page's callback function, which is removed after complete().
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javascriptObjects = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new BridgeInterface(), BRIDGE_NAME);
    }

    /** Registers a bridge object; its methods are called as "namespace.method" (or "method" with no namespace). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    /** Whether a page's call of this name would reach a bridge method. */
    public boolean checkMethod(String method) {
        return findMethod(method) != null;
    }

    /** Runs a page's call: the method name and its argument as the page sends it; returns the answer. */
    public String call(String method, String argStr) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", -1);
            Method target = findMethod(method);
            if (target == null) {
                Log.w(TAG, "no bridge method " + method);
                return answer.toString();
            }
            JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
            Object arg = argument(args.opt("data"), target.getParameterTypes()[0]);
            Object object = javascriptObjects.get(namespaceOf(method));
            Object ret;
            if (target.getParameterTypes().length == 2) {
                String callback = args.has("_dscbstub") ? args.getString("_dscbstub") : null;
                ret = target.invoke(object, arg, new PageCallback(callback));
            } else {
                ret = target.invoke(object, arg);
            }
            answer.put("code", 0);
            if (ret != null) {
                answer.put("data", ret);
            }
        } catch (InvocationTargetException e) {
            Log.e(TAG, "bridge method " + method + " failed", e.getCause());
        } catch (JSONException | IllegalAccessException e) {
            Log.e(TAG, "bridge call " + method + " failed", e);
        }
        return answer.toString();
    }

    private static String namespaceOf(String method) {
        int dot = method.lastIndexOf('.');
        return dot < 0 ? "" : method.substring(0, dot);
    }

    /** The object's @JavascriptInterface method of that name taking (arg, CompletionHandler), else (arg). */
    private Method findMethod(String method) {
        if (method == null) {
            return null;
        }
        Object object = javascriptObjects.get(namespaceOf(method));
        if (object == null) {
            return null;
        }
        String name = method.substring(method.lastIndexOf('.') + 1);
        Method sync = null;
        for (Method m : object.getClass().getMethods()) {
            if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            if (types.length == 2 && types[1] == CompletionHandler.class) {
                return m;
            }
            if (types.length == 1) {
                sync = m;
            }
        }
        return sync;
    }

    private static Object argument(Object data, Class<?> type) {
        if (data == JSONObject.NULL) {
            data = null;
        }
        if (type == JSONObject.class) {
            if (data instanceof JSONObject) {
                return data;
            }
            try {
                return data instanceof String ? new JSONObject((String) data) : new JSONObject();
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
        if (type == String.class) {
            return data == null ? null : data.toString();
        }
        return data;
    }

    /** What the page's script reaches as window._dsbridge. */
    private class BridgeInterface {
        @JavascriptInterface
        public String call(String method, String argStr) {
            return DWebView.this.call(method, argStr);
        }
    }

    /** Hands an asynchronous method's answers to the page's callback function. */
    private class PageCallback implements CompletionHandler<Object> {
        private final String callback;
        private boolean completed;

        PageCallback(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            answer(retValue, true);
        }

        @Override
        public void complete() {
            answer(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            answer(value, false);
        }

        private synchronized void answer(Object value, boolean last) {
            if (callback == null || completed) {
                return;
            }
            completed = last;
            String data = value == null ? "" : value instanceof String
                    ? JSONObject.quote((String) value) : String.valueOf(JSONObject.wrap(value));
            String script = "window." + callback + "(" + data + ")"
                    + (last ? ";delete window." + callback : "");
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }
}
