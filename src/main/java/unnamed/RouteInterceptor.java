/*
 * ARouter interceptor, at priority 11, that checks each navigation Uri for a marker substring.
 * When a matching Uri meets a stored user id, it navigates to a fixed route with the URL-encoded
 * original appended and interrupts the original navigation. Without a user id, or without a match,
 * the postcard continues unchanged. ARouter calls init with a context before process is used.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringTransformUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

@Interceptor(priority = 11, name = "")
public class RouteInterceptor implements IInterceptor {
    private String tag = RouteInterceptor.class.getSimpleName();
    private Context appContext;

    @Override
    public void init(Context context) {
        appContext = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Uri uri = postcard.getUri();
        boolean isSpecial = false;
        String encodedHashUrl = null;
        // The marker is checked on the Uri's full string form; a postcard without a Uri passes
        // straight through.
        if (uri != null && uri.toString()
                .contains(StringTransformUtils.transformString(""))) {
            isSpecial = true;
            String raw = uri.toString();
            if (raw.contains(StringTransformUtils.transformString(""))) {
                // The split point lies 9 characters past the start of the second marker. The
                // prefix up to it is kept as is, while the remainder is URL-decoded first, so the
                // whole string ends up encoded exactly once.
                int hashIndex = raw.indexOf(StringTransformUtils.transformString("")) + 9;
                String after = raw.substring(hashIndex);
                encodedHashUrl = raw.substring(0, hashIndex) + URLDecoder.decode(after);
                encodedHashUrl = URLEncoder.encode(encodedHashUrl);
            } else {
                // Without the second marker, the whole Uri string is encoded in one step.
                encodedHashUrl = URLEncoder.encode(raw);
            }
        }
        if (isSpecial) {
            // The redirect applies only when a user id is stored; otherwise the matching route
            // proceeds as requested.
            if (!TextUtils.isEmpty(UserPrefs.getUserId())) {
                try {
                    if (encodedHashUrl != null) {
                        ARouter.getInstance()
                                .build(Uri.parse(
                                        StringTransformUtils.transformString("") + encodedHashUrl))
                                .navigation();
                    } else {
                        ARouter.getInstance()
                                .build(StringTransformUtils.transformString(""))
                                .navigation();
                    }
                } catch (Exception e) {
                }
                // Reached even when the redirect throws, because that exception is swallowed; the
                // original route for a matching Uri with a user id is therefore always stopped.
                callback.onInterrupt(null);
            } else {
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
