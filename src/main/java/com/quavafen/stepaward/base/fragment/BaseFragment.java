package com.quavafen.stepaward.base.fragment;

import com.xm.wifi.fragment.AbstractFragment;

/**
 * Base of the app's tab pages. Each page makes its own view; the base tells it once, on its first
 * resume, that it is ready.
 */
public abstract class BaseFragment extends AbstractFragment {
    private boolean ready;

    @Override
    public void onResume() {
        super.onResume();
        if (!ready) {
            ready = true;
            onFragmentReady();
        }
    }

    /** Called once, the first time the page is resumed. */
    public void onFragmentReady() {
    }

    /** Where a page that needs it loads its data. */
    protected void initData() {
    }
}
