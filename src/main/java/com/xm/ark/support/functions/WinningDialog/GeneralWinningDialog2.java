package com.xm.ark.support.functions.WinningDialog;

/**
 * 通用奖励弹窗的第二种样式（type 2）；没有自己的布局，沿用 {@link GeneralWinningDialog} 的布局和逻辑
 */
public class GeneralWinningDialog2 extends GeneralWinningDialog {
}
