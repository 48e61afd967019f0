package com.quavafen.stepaward.module.notify;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.StringTransformUtils;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.lauch.LaunchActivity;

/**
 * The top push: a banner with the message title that NotifyTopPushHelper starts; a tap on it opens
 * the app, the close button just takes it away.
 */
public class NotifyTopPushActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_top_push);
        // the key NotifyTopPushHelper puts the title under
        TextView title = findViewById(R.id.tv_title);
        title.setText(getIntent().getStringExtra(StringTransformUtils.decrypt("")));
        findViewById(R.id.layout_notification).setOnClickListener(v -> {
            startActivity(new Intent(this, LaunchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }
}
