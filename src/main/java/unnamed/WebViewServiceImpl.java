/*
 * Routed service whose only work is WebView setup: initWebView hands the context to
 * WebViewInitializer, while init does nothing.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.web.WebViewInitializer;

@Route(path = "/toolwebview/provider/webviewService")
public class WebViewServiceImpl implements InitProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void initWebView(Context context) {
        WebViewInitializer.init(context);
    }
}
