/*
 * Collects a number in a full-width dialog anchored to the bottom of the screen and hands the raw
 * text back together with a mode. configure must be called before the dialog is shown. It stores
 * the mode and default value in the fragment arguments, which onViewCreated reads back to choose
 * the title and unit and to prefill the field. Confirm rejects empty input with a toast and
 * otherwise passes the text and mode to the OnConfirmListener without dismissing. Cancel, back
 * press and outside touch close the dialog.
 */
package com.zensaza.traffic.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringTransformUtils;

public class TrafficSettingDialog extends DialogFragment {
    /**
     * Argument keys shared by configure, which writes them, and onViewCreated, which reads them.
     */
    private static final String KEY_MODE = "mode";
    private static final String KEY_VALUE = "value";
    /**
     * Set through setOnConfirmListener; while null, a confirm click with text only records the
     * click.
     */
    private OnConfirmListener listener;
    /**
     * Mode id from configure: 1, 3 and 4 change the title, 1 also changes the unit, and other
     * values keep the layout's text.
     */
    private int mode;
    private float value = 0;
    private TextView titleText;
    private TextView unitText;
    private Context context;
    private EditText inputEdit;
    private TextView cancelButton;
    private TextView confirmButton;

    private void initViews(View view) {
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        inputEdit = (EditText) view.findViewById(R.id.et_traffic_num);
        titleText = (TextView) view.findViewById(R.id.tv_dialog_title_text);
        unitText = (TextView) view.findViewById(R.id.tv_unit);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only emptiness is checked, so text such as "abc" or "5.0" reaches the listener
                // unparsed.
                if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                    ToastUtils.showSingleToast(context, StringTransformUtils.transformString(""));
                    // The click is also tracked on this early-return path, so each click is
                    // recorded exactly once.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (listener != null) {
                    listener.onConfirm(inputEdit.getText().toString(), mode);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener{
        /**
         * Receives the text as typed and the mode that was given to configure.
         */
        void onConfirm(String inputText, int mode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable, so back press and outside touch dismiss the dialog without a listener call.
        setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_traffic_setting, container, false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with match-parent width turns the dialog into a full-width sheet along
        // the screen's bottom edge.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the fragment starts, the window is sized to the full width with a height that
        // wraps the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // requireArguments throws IllegalStateException when configure was never called.
        mode = requireArguments().getInt(KEY_MODE);
        value = requireArguments().getFloat(KEY_VALUE);

        // Modes not listed here keep the title and unit from the layout.
        switch (mode) {
            case 3: {
                titleText.setText(StringTransformUtils.transformString(""));
                break;
            }
            case 1:
                titleText.setText(StringTransformUtils.transformString(""));
                unitText.setText(StringTransformUtils.transformString(""));
                break;
            case 4:
                titleText.setText(StringTransformUtils.transformString(""));
                break;
        }

        String textStr = StringTransformUtils.transformString("") + value;
        // With state saving off, the EditText will not restore its old text over the value set
        // next when the fragment is recreated.
        inputEdit.setSaveEnabled(false);
        // Float concatenation always shows a decimal, e.g. 5f becomes "5.0" and 0 becomes "0.0".
        inputEdit.setText(value + "");
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Sets the fields for immediate use and copies the same values into the arguments so they
     * survive recreation; setArguments throws once the fragment's state has been saved, so call
     * this before showing.
     */
    public void configure(int mode, float defData) {
        this.mode = mode;
        this.value = defData;
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_MODE, mode);
        arguments.putFloat(KEY_VALUE, defData);
        setArguments(arguments);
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
