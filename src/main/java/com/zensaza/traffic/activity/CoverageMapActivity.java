/*
 * Shows three FiveGFragment pages, each given its own URL, in one container and switches among
 * them from the operator tab bar. The pages are created once in onCreate and then hidden and shown
 * rather than recreated, so each keeps its state while another tab is visible. currentFragment
 * tracks the visible page, and showFragment uses it to decide between replace, add and show.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.StatusBarUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.fragment.FiveGFragment;
import com.zensaza.traffic.view.OperatorTablayout;
import com.obraren.step_obraren.StringTransformUtils;

public class CoverageMapActivity extends AppCompatActivity {

    FiveGFragment thirdOperatorFragment;
    FiveGFragment firstOperatorFragment;
    FiveGFragment secondOperatorFragment;
    /**
     * Null only until the first showFragment call in this activity instance.
     */
    private Fragment currentFragment = null;

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void switchTab(int position) {
        Fragment targetFragment;
        // Positions 0 and 1 map to the first two pages, and every other position, including
        // out-of-range ones, shows the third.
        switch (position) {
            case 0:
                targetFragment = firstOperatorFragment;
                break;
            case 1:
                targetFragment = secondOperatorFragment;
                break;
            default:
                targetFragment = thirdOperatorFragment;
                break;
        }
        showFragment(targetFragment);
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A page that is already added is only shown again. For example, tapping tab 1, then 0,
        // then 1 adds the second page once and later just unhides it.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else if (currentFragment == null) {
            // the first page replaces those restored with a recreated screen
            transaction.replace(R.id.webview_container, fragment);
        } else {
            // Later pages are added next to the hidden ones, which keeps their views alive.
            transaction.add(R.id.webview_container, fragment);
        }
        // Set before commit, which FragmentManager applies asynchronously, so the next call
        // already hides this page.
        currentFragment = fragment;
        transaction.commit();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CoverageMapActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coverage_map);
        StatusBarUtils.setLightStatusBar(this, false);
        findViewById(R.id.back_btn_flow).setOnClickListener(this::onBackClick);
        firstOperatorFragment = new FiveGFragment();
        secondOperatorFragment = new FiveGFragment();
        thirdOperatorFragment = new FiveGFragment();

        // The three pages differ only in the URL set here before each is first shown.
        firstOperatorFragment.setUrl(StringTransformUtils.transformString(""));
        secondOperatorFragment.setUrl(StringTransformUtils.transformString(""));
        thirdOperatorFragment.setUrl(StringTransformUtils.transformString(""));
        //设置默认显示的fragment
        showFragment(firstOperatorFragment);
        //设置标签的点击事件
        ((OperatorTablayout) findViewById(R.id.operator_tab)).setOnTabChangeListener(position -> switchTab(position));
    }
}
