/*
 * Shows a full-screen text of tips while the system asks for permissions, then reports the outcome
 * through a callback. start keeps the callback in a static field and passes the tips and a
 * comma-separated permission list as Intent extras. onCreate shows the tips and asks for the
 * permissions only on a fresh creation. onRequestPermissionsResult sorts each result into granted
 * or denied, hands both lists to the stored callback once, clears it and finishes. One callback is
 * held at a time, so calling start again before the first result replaces the earlier callback.
 */
package com.obraren.tool.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows why the app asks a permission (the tips) while the system asks it, then tells the caller
 * which permissions were granted and which refused, and closes.
 */
public class PermissionGuideActivity extends AppCompatActivity {
    private static final String EXTRA_TIPS = "tips";
    private static final String EXTRA_PERMISSIONS = "permissions";
    /**
     * Static because a Callback cannot travel in an Intent. It survives the activity being
     * recreated, but not the process ending.
     */
    private static Callback pendingCallback;

    public interface Callback {
        void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
    }

    /** {@code permissions}: one or more permission names, comma-separated. */
    public static void start(Activity activity, String tips, Callback callback, String permissions) {
        pendingCallback = callback;
        activity.startActivity(new Intent(activity, PermissionGuideActivity.class)
                .putExtra(EXTRA_TIPS, tips)
                .putExtra(EXTRA_PERMISSIONS, permissions));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tips = new TextView(this);
        tips.setGravity(Gravity.CENTER);
        tips.setPadding(48, 48, 48, 48);
        tips.setText(getIntent().getStringExtra(EXTRA_TIPS));
        setContentView(tips);
        // On recreation, such as a rotation, the request is not made again while the one already
        // shown is still pending.
        if (savedInstanceState == null) {
            String permissions = getIntent().getStringExtra(EXTRA_PERMISSIONS);
            // "a,b" becomes {"a", "b"}. Spaces are not trimmed, and request code 1 is not checked
            // in the result.
            ActivityCompat.requestPermissions(this, permissions == null ? new String[0] : permissions.split(","), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // An interrupted request can come back with empty arrays. Every requested name then counts
        // as denied, so allGranted is false.
        if (permissions.length == 0) {
            String requested = getIntent().getStringExtra(EXTRA_PERMISSIONS);
            if (requested != null) {
                denied.addAll(Arrays.asList(requested.split(",")));
            }
        }
        // Read and cleared before the call, so the callback fires at most once even if a result
        // arrives twice.
        Callback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            // allGranted is true only when nothing was denied. When a result is empty and the
            // extra is null, both lists are empty and allGranted is true.
            callback.onResult(denied.isEmpty(), granted, denied);
        }
        finish();
    }
}
