package com.xm.wifi.fragment;

import androidx.fragment.app.Fragment;

/**
 * 页面 Fragment 的基类：返回键先交给 Fragment 处理
 */
public class AbstractFragment extends Fragment {

    /**
     * @return 已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }
}
