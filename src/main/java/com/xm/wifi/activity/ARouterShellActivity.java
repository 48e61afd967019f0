/*
 * Shows one fragment, chosen from a route string in the launch intent, in the activity's content
 * area. onCreate asks PageRouter to resolve the route, can add a boolean flag to the fragment's
 * arguments, and then replaces android.R.id.content with the fragment. Once that transaction has
 * committed, the title bar's back button gets a handler. That handler reports an analytics event,
 * sets static flags on two fragments and then goes through BaseActivity's back handling.
 */
package com.xm.wifi.activity;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.wifi.R;
import com.xm.wifi.safedetect.SafeDetectFragment;
import com.xm.ark.widget.CommonActionBar;
import com.zensaza.traffic.fragment.TestFlowSpeedFragment;
import com.obraren.step_obraren.StringTransformUtils;

import unnamed.AnalyticsReporter;

/**
 * Hosts a fragment resolved from the route passed in the intent.
 */
public class ARouterShellActivity extends BaseTransparentActivity {
    /**
     * Static, so every instance's back click reports whichever value was assigned last.
     */
    public static String tag = "";

    private final Runnable fragmentCommitter = this::bindTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String routePath = getIntent().getStringExtra(StringTransformUtils.transformString(""));
        // Stored in BaseActivity's fragment field, which is what lets BaseActivity.onBackPressed
        // offer back presses to this fragment.
        fragment = PageRouter.resolveFragment(routePath);
        boolean isNeedAddParam = getIntent().getBooleanExtra(StringTransformUtils.transformString(""), false);
        // The flag is merged into any existing arguments instead of replacing them, and it is set
        // before the fragment is added.
        if (isNeedAddParam && fragment != null) {
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putBoolean(StringTransformUtils.transformString(""), true);
            fragment.setArguments(bundle);
        }
        if (fragment != null) {
            // When the route resolves to null, no transaction runs and the content area stays
            // empty.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                    .runOnCommit(fragmentCommitter).commit();
        }
    }

    private void bindTitleBar() {
        // Runs only once the transaction has committed, so views that come from the fragment can
        // be found; if no such view exists, the listener is skipped.
        CommonActionBar titleBar = findViewById(R.id.base_title_bar);
        if (titleBar != null) {
            titleBar.setBackButtonOnClickListener(this::onBackClick);
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        AnalyticsReporter.trackEventWithValue(tag, StringTransformUtils.transformString(""));
        // The two static flags are set before navigating back, so they are already in place when
        // back handling runs.
        TestFlowSpeedFragment.backFromShell = true;
        SafeDetectFragment.backFromShell = true;
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }
}
