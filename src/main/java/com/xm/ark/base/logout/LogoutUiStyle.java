/*
 * Style of the logout notice page: the default look, or the information-cleared look.
 */
package com.xm.ark.base.logout;

/**
 * 注销提示页的样式：默认，或信息清除
 */
public enum LogoutUiStyle {
    Default,
    InfoClear
}
