/*
 * Implemented by pages so that shared code can toggle their loading dialog.
 */
package com.xm.ark.base;

/**
 * 可显示/隐藏加载对话框的页面
 */
public interface IDialogLoading {

    void showDialog();

    void hideDialog();
}
