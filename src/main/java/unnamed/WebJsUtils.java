/*
 * Provides two helpers. evaluateJs runs a script in a WebView on the UI thread, using
 * evaluateJavascript on KitKat and later and a prefixed loadUrl before that. readSystemProperty
 * runs a shell command without root and pulls the text between two delimiters out of its output.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.ShellUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.utils.ThreadUtils;

import java.util.Scanner;

public class WebJsUtils {

    /**
     * 执行JavaScript代码
     * 4.4以下通过loadUrl执行
     *
     * @param js javascript代码
     */
    public static void evaluateJs(WebView webView, String js) {
        try {
            ThreadUtils.runOnUiThread(() -> {
                // Null or whitespace-only input is dropped inside the UI-thread task, so the call
                // itself never rejects it.
                if (webView == null || js == null || TextUtils.isEmpty(js.trim())) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The null callback discards whatever value the script returns.
                    webView.evaluateJavascript(js, null);
                } else {
                    String url = StringTransformUtils.transformString("") + js;
                    webView.loadUrl(url);
                    // Passes the same WebView and URL to SensorsDataAutoTrackHelper.loadUrl2 after
                    // the loadUrl call.
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String readSystemProperty() {
        StringTransformUtils.transformString("");
        String commandArg = StringTransformUtils.transformString("");
        String command = String.format(StringTransformUtils.transformString(""), commandArg);
        // Only the command's standard output (successMsg) is scanned.
        String output = ShellUtils.execCmd(command, false).successMsg;

        String result = null;
        Scanner sc = new Scanner(output);

        // 取匹配行中两个分隔符之间的内容，以最后一个匹配行为准
        while (sc.hasNext()) {
            String next = sc.nextLine();
            if (next == null) {
                break;
            }
            if (next.contains(StringTransformUtils.transformString(""))) {
                // The first delimiter is searched from index 20 and the second from the first's
                // position. If they are found at 25 and 30, the result is the characters at 26 to
                // 29.
                int indexOf1 = next.indexOf(StringTransformUtils.transformString(""), 20);
                int indexOf2 = next.indexOf(StringTransformUtils.transformString(""), indexOf1);

                result = next.substring(indexOf1 + 1, indexOf2);
            }
        }
        // If no line matches, result stays null, and string concatenation turns it into the text
        // "null" followed by the suffix.
        return result + StringTransformUtils.transformString("");
    }

}
