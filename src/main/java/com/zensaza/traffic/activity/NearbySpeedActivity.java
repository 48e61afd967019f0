/*
 * Shows a back button and a RecyclerView filled once, in onCreate, from the list returned by
 * NearbySpeedBean.getRandomSpeeds.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.StatusBarUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.adapter.NearbySpeedAdapter;
import com.zensaza.traffic.bean.NearbySpeedBean;

public class NearbySpeedActivity extends AppCompatActivity {

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Opens this screen for any caller with a Context and passes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NearbySpeedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_speed);
        StatusBarUtils.setLightStatusBar(this, false);
        // Back only finishes the activity and reports the click to the Sensors Data tracker.
        findViewById(R.id.back_btn_flow).setOnClickListener(this::onBackClick);
        // The list is fetched once here, so it stays the same until the activity is created again.
        NearbySpeedAdapter adapter = new NearbySpeedAdapter(NearbySpeedBean.getRandomSpeeds());
        ((RecyclerView) findViewById(R.id.nearbySpeedRw)).setAdapter(adapter);

    }
}
