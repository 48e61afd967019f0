/*
 * ARouter interceptor that, for a flagged route while another app's activity is on top, first
 * opens the home route and then repeats the original navigation once home has arrived. A route is
 * flagged by a boolean extra when the postcard has no URI, and by a substring of the URI
 * otherwise. init stores the context that process needs for the top-activity lookup and the
 * package name, so init must run before process. All other routes continue unchanged.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.utils.CommonUtils;
import com.obraren.step_obraren.StringTransformUtils;

@Interceptor(name = "启动主界面拦截器", priority = 10)
public class HomeRouteInterceptor implements IInterceptor {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void process(final Postcard postcard, final InterceptorCallback callback) {
        final Uri uri = postcard.getUri();
        // 没有uri时看extras中的标记，否则看uri内容
        boolean needProcess = uri == null
                ? postcard.getExtras().getBoolean(StringTransformUtils.transformString(""))
                : uri.toString().contains(StringTransformUtils.transformString(""));

        // Routes that are not flagged skip the top-activity lookup and go straight to onContinue.
        if (needProcess) {
            // 获取当前栈顶activity
            String currentActivityName = CommonUtils.getTopActivityClassName(context);
            // A contains check, so any top class name that holds this package name counts as this
            // app's own activity.
            String packageName = context.getPackageName();

            // 栈顶activity不为空且不是自己app的activity时才拦截
            if (currentActivityName != null && !currentActivityName.contains(packageName)) {
                // 先打开主界面
                ARouter.getInstance().build(StringTransformUtils.transformString("")).navigation(null, new NavCallback() {
                    // The target navigation runs only after the home route arrives, so it opens
                    // after the home screen.
                    @Override
                    public void onArrival(Postcard homePostcard) {
                        // 跳转到真正想要去的界面
                        if (uri != null) {
                            ARouter.getInstance().build(uri).navigation();
                        } else {
                            // Without a URI the route is rebuilt from the path and extras only; no
                            // other postcard settings are copied.
                            ARouter.getInstance().build(postcard.getPath()).with(postcard.getExtras()).navigation();
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
                    }
                });
                // 中断本次路由
                callback.onInterrupt(null);
                for (int i = 0; i < 10; i++) {}
                // Returning here ensures the callback receives only the interrupt, never also
                // onContinue.
                return;
            }
        }

        // 不需要拦截，继续路由
        callback.onContinue(postcard);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
    }
}
