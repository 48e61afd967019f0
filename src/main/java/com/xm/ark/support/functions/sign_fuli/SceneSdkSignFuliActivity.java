/*
 * Hosts the sign-in benefits screen. onCreate styles the status bar and inflates the layout,
 * parseAdPath resolves a SceneAdPath from the intent extras, and initView then sets up the action
 * bar and adds SceneSdkSignFragment to the container with its start source and ad path. initView
 * reads adPath, so parseAdPath must run before it.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * 签到福利页面
 */
public class SceneSdkSignFuliActivity extends BaseActivity {
    /**
     * Computed once when the class loads, then used as the action bar title.
     */
    private final static String title = StringTransformUtils.transformString("");

    /**
     * Filled by parseAdPath and never null after it returns, because a default is created when the
     * intent carries none.
     */
    private SceneAdPath adPath;

    private void initView() {
        StatusBarUtil.setFadeStatusBarHeight(this.getApplicationContext(), findViewById(R.id.sign_fuli_fade_status));

        CommonActionBar mActionBar = findViewById(R.id.sign_fuli_actionbar);
        mActionBar.setTitle(title);
        mActionBar.setBackButtonOnClickListener(this::onBackButtonClick);

        // The fragment is added, not replaced, into the container. commitAllowingStateLoss lets
        // the commit go through even after the activity has saved its state, though the
        // transaction may then be lost on restore.
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        SceneSdkSignFragment sceneSdkSignFragment = SceneSdkSignFragment.newInstance();
        sceneSdkSignFragment.setIsHideStatusBar(false);
        // The start source is read from an intent string extra and falls back to an empty string
        // when there is no intent.
        sceneSdkSignFragment.setStartFrom(getIntent() != null ? getIntent().getStringExtra(StringTransformUtils.transformString("")) : "");
        sceneSdkSignFragment.setAdPath(adPath);
        fragmentManager.add(R.id.sign_fuli_container, sceneSdkSignFragment);
        fragmentManager.commitAllowingStateLoss();
    }

    /**
     * Finishes the activity first and then reports the click to Sensors analytics.
     */
    @SensorsDataInstrumented
    private void onBackButtonClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A parcelable extra is accepted only if it really is a SceneAdPath. A missing bundle, a
     * missing extra or a wrong type all lead to a fresh SceneAdPath.
     */
    private void parseAdPath() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            Parcelable data = bundle.getParcelable(StringTransformUtils.transformString(""));
            if (data instanceof SceneAdPath) {
                adPath = (SceneAdPath) data;
            }
        }
        if (null == adPath) {
            adPath = new SceneAdPath();
        }
        // The activity source is always overwritten, even on an ad path passed in by the caller.
        adPath.setActivitySource(StringTransformUtils.transformString(""));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBar(this, true, Color.WHITE,
                Color.parseColor(StringTransformUtils.transformString("")));
        setContentView(R.layout.activity_scene_sdk_sign_fuli);
        // The layout must be set before initView, because initView looks up views with
        // findViewById.
        parseAdPath();
        initView();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
