/*
 * Puts plain text on the system clipboard by looking up a system service whose name comes from
 * StringTransformUtils, casting it to ClipboardManager and setting a plain-text ClipData with the
 * given label as the primary clip.
 */
package com.obraren.tool.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.obraren.step_obraren.StringTransformUtils;

/**
 * 剪贴板工具类
 */

public class ClipboardUtil {

    /**
     * 复制内容到剪切板
     *
     * @param label 剪贴板用途的标签，可以当作标题。如：“角标”
     * @param text 需要复制的文案
     */
    public static void copyToClipboard(Context context, CharSequence label, CharSequence text) {
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringTransformUtils.transformString(""));
        // A null service means no clip is set and the call returns quietly.
        if (null != clipboard) {
            ClipData clipData = ClipData.newPlainText(label, text);
            clipboard.setPrimaryClip(clipData);
        }
    }
}
