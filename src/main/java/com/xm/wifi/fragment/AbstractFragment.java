package com.xm.wifi.fragment;

import androidx.fragment.app.Fragment;

/** Base of the Wi-Fi pages hosted by an activity, which hands them the back key first. */
public abstract class AbstractFragment extends Fragment {
    /** @return true when the page has handled the back key itself. */
    public boolean onBackPressed() {
        return false;
    }
}
