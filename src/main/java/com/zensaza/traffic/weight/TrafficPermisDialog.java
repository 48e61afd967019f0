/*
 * Shows a centered dialog that the user cannot cancel, asking for a permission, with artwork and
 * bottom text chosen by a denied flag. setPermissionDenied must run before the view is created,
 * because onViewCreated reads the flag once to pick the default or denied state. The open button
 * checks an app-op for this app's uid and package through AppOpsManager and starts an activity
 * with request code 10 when it is not allowed. Both buttons end by dismissing. The lifecycle
 * overrides forward their events to the analytics helper.
 */
package com.zensaza.traffic.weight;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.umeng.socialize.utils.ContextUtil;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringTransformUtils;

public class TrafficPermisDialog extends DialogFragment {

    private Activity activity;
    private ImageView bgImage;
    private TextView openButton;
    private ImageView closeButton;
    private TextView bottomText;
    /**
     * When true, the open button skips the permission check and only dismisses, and the denied
     * artwork is shown.
     */
    private boolean permissionDenied = false;

    public TrafficPermisDialog() {
    }

    public TrafficPermisDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Taken from the inflater in onCreateView and used by the open button to look up the system
     * service; null until the view is created.
     */
    private Context context;
    private void initViews(View view) {
        bgImage = (ImageView) view.findViewById(R.id.iv_bg_img);
        openButton = (TextView) view.findViewById(R.id.tv_to_open);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        bottomText = (TextView) view.findViewById(R.id.tv_bottom_text);
        openButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // AppOpsManager exists only from API 19, hence the version guard; below that
                // level, or once the flag is set, a click only dismisses.
                if (!TrafficPermisDialog.this.permissionDenied && Build.VERSION.SDK_INT >= 19) {

                    AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringTransformUtils.transformString(""));
                    // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts
                    // as granted, so ignored, errored or default modes all lead to the activity
                    // launch.
                    boolean granted = appOpsManager.checkOpNoThrow(StringTransformUtils.transformString(""), android.os.Process.myUid(), ContextUtil.getPackageName()) == AppOpsManager.MODE_ALLOWED;
                    if (!granted) {
                        Intent intent = new Intent(StringTransformUtils.transformString(""));
                        // Request code 10 identifies this launch when the result comes back to
                        // this fragment's onActivityResult.
                        startActivityForResult(intent, 10);
                    }
                }
                // Dismisses on every click, whether or not an activity was launched.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Needs initViews to have run first, since bgImage and bottomText stay null until the view is
     * created.
     */
    public void showDefaultState(){
        bgImage.setImageResource(R.mipmap.icon_traffic_permis_app_bg);
        bottomText.setText(StringTransformUtils.transformString(""));
    }

    public void showDeniedState(){
        bgImage.setImageResource(R.mipmap.icon_traffic_permiss_del_bg);
        bottomText.setText(StringTransformUtils.transformString(""));
    }

    public void setPermissionDenied(boolean permissionDenied) {
        this.permissionDenied = permissionDenied;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        View view = inflater.inflate(R.layout.dialog_traffic_permission, container, false);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside touches do not close the dialog, so the two buttons are the only
        // way to dismiss it.
        setCancelable(false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The flag is read once here. A later setPermissionDenied changes only the open button's
        // behavior unless a show method is also called.
        if (permissionDenied) {
            showDeniedState();
        }else{
            showDefaultState();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Each override below calls super first and then reports the lifecycle event to the analytics
     * helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
