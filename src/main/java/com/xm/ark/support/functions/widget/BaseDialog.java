/*
 * Base DialogFragment for full-window dialogs whose layout must contain a view with id
 * fl_dialog_root. onCreate sets a frameless, title-less style. A click on that root view dismisses
 * the dialog when the fragment is cancelable and outside-touch cancel is enabled. Lifecycle and
 * visibility events are forwarded to the Sensors Data fragment tracking helpers.
 */
package com.xm.ark.support.functions.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.support.R;

public abstract class BaseDialog extends DialogFragment {

    /**
     * onCreate resets this to true. A subclass must call setCancelOnTouchOutside after
     * super.onCreate for its choice to last.
     */
    private boolean cancelOnTouchOutside;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar);
        cancelOnTouchOutside = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If a subclass layout lacks this id, findViewById returns null and the next line throws a
        // NullPointerException.
        ViewGroup backgroundRoot = view.findViewById(R.id.fl_dialog_root);
        backgroundRoot.setOnClickListener(view1 -> dismissOnRootClick(view1));
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    private void dismissOnRootClick(View view) {
        // Both checks must pass, so setCancelable(false) blocks dismissal even with outside-touch
        // cancel on. Only clicks that reach the root itself land here. Child views that handle
        // clicks consume them, so taps on the content do not dismiss.
        if (isCancelable() && cancelOnTouchOutside) {
            dismiss();
        }
        // The click is reported to analytics whether or not the dialog was dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 设置触摸外部是否取消对话框
     */
    protected void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    /**
     * 设置透明的 window 背景
     */
    protected void setCornerBkgEnable() {
        // Call this only once the dialog exists, for example from onViewCreated or later. Before
        // that, getDialog() returns null and this line throws.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

}
