/*
 * Builds an AlertDialog, without showing it, whose only content is a ProgressBar; touching outside
 * leaves it open, though the back key can still cancel it.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

/**
 * 对话框工具
 */
public class DialogUtils {

    /**
     * 加载中的进度对话框，不可点外部取消
     */
    public static AlertDialog createProcessDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(new ProgressBar(activity))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
