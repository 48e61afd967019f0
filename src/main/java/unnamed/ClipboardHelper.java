/*
 * Copies a piece of text to the system clipboard as plain text.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.obraren.step_obraren.StringTransformUtils;

/**
 * 类描述：复制文本至 clip board
 *
 */

public class ClipboardHelper {
    public static void copyToClipboard(Context context, String text) {
        // The clip is built even when the service lookup gives null, but it is only set when the
        // lookup is non-null.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringTransformUtils.transform(""));
        ClipData clip = ClipData.newPlainText(StringTransformUtils.transform(""), text);
        if (clipboard != null) {
            // Set the clipboard's primary clip.
            clipboard.setPrimaryClip(clip);
        }
    }
}
