/*
 * Wraps an AlertDialog.Builder. The setters configure title, message and buttons, and show()
 * builds and shows a dialog. Each button click is passed to the single listener.
 */
package com.xm.ark.adcore.ad.view;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 确认对话框：标题、内容、确认和取消按钮
 */
public class CommonConfirmDialog {

    private final AlertDialog.Builder mBuilder;

    private AlertDialog mDialog;

    private OnButtonClickListener mListener;

    public CommonConfirmDialog(Activity activity) {
        mBuilder = new AlertDialog.Builder(activity);
    }

    public void setTitleText(String title) {
        mBuilder.setTitle(title);
    }

    public void setContentText(String content) {
        mBuilder.setMessage(content);
    }

    public void setPositiveText(String text) {
        // The listener is read at click time, so it may be set before or after the button text.
        // With no listener, a click only closes the dialog.
        mBuilder.setPositiveButton(text, (dialog, which) -> {
            if (mListener != null) {
                mListener.onConfirm();
            }
        });
    }

    public void setNegativeText(String text) {
        mBuilder.setNegativeButton(text, (dialog, which) -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    public void show() {
        // Each call builds a new dialog from the builder's current settings. mDialog keeps only
        // the latest one, so dismiss() reaches just that dialog.
        mDialog = mBuilder.create();
        mDialog.show();
    }

    public void dismiss() {
        // Before the first show() there is no dialog, and this does nothing.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public interface OnButtonClickListener {
        void onConfirm();

        void onCancel();
    }
}
