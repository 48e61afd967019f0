package com.xm.wifi.safedetect;

import com.xm.wifi.fragment.AbstractFragment;

/**
 * 安全检测页，由壳页面 {@link com.xm.wifi.activity.ARouterShellActivity} 承载
 */
public class SafeDetectFragment extends AbstractFragment {

    /** 用户从壳页面的标题栏返回 */
    public static boolean backFromShell;
}
