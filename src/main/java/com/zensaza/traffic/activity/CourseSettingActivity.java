/*
 * Lets the user set a low speed, a high speed, a day of the month and a speed value. It shows any
 * values stored earlier, and on confirm writes all four back to MmkvStore and returns the low
 * speed and day to the caller. The three numeric fields share one TrafficSettingDialog, and each
 * button installs its own confirm listener before showing it, so only the field whose button was
 * pressed last receives the entered value. A high speed is accepted only once a low speed is set
 * and the new value does not exceed it.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.base.utils.PageNavigator;
import com.zensaza.traffic.databinding.ActivityCourseSettingBinding;
import com.zensaza.traffic.weight.TrafficSettingDialog;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.base.activity.AbstractActivity;
import com.obraren.tool.utils.MmkvStore;

import java.util.Date;

import unnamed.DatePickerBuilder;
import unnamed.OnTimeSelectListener;

public class CourseSettingActivity extends AbstractActivity<ActivityCourseSettingBinding> {

    /**
     * Kept so the anonymous listeners can pass the activity as a Context to the date picker and to
     * toasts.
     */
    private Context activityContext;
    /**
     * Each of the four fields stays 0 until a stored value is loaded or the user enters one, and 0
     * is read everywhere as not set.
     */
    private float lowSpeed = 0f;
    private float highSpeed = 0f;
    private int day = 0;
    private float speedValue = 0f;

    private TrafficSettingDialog settingDialog;

    @Override
    protected void initView() {
        activityContext = this;
        // Each button handler repeats this null check, so all three share a single dialog
        // instance.
        if (settingDialog == null) {
            settingDialog = new TrafficSettingDialog();
        }
        //如果用户保存过数据，则展示
        if (MmkvStore.getFloatWithDefault(StringTransformUtils.transformString(""),0f) != 0f){
            binding.lowSpeedView.setText(MmkvStore.getFloat(StringTransformUtils.transformString(""))+StringTransformUtils.transformString(""));
            lowSpeed = MmkvStore.getFloat(StringTransformUtils.transformString(""));

        }
        if (MmkvStore.getFloatWithDefault(StringTransformUtils.transformString(""),0f) != 0f){
            binding.highSpeedView.setText(MmkvStore.getFloat(StringTransformUtils.transformString(""))+StringTransformUtils.transformString(""));
            highSpeed = MmkvStore.getFloat(StringTransformUtils.transformString(""));

        }
        // The day is read and stored as an int, unlike the three float fields.
        if (MmkvStore.getIntWithDefault(StringTransformUtils.transformString(""),0) != 0){
            binding.dayView.setText(MmkvStore.getInt(StringTransformUtils.transformString(""))+StringTransformUtils.transformString(""));
            day = MmkvStore.getInt(StringTransformUtils.transformString(""));

        }
        if (MmkvStore.getFloatWithDefault(StringTransformUtils.transformString(""),0f) != 0f){
            binding.speedValueView.setText(MmkvStore.getFloat(StringTransformUtils.transformString(""))+StringTransformUtils.transformString(""));
            speedValue = MmkvStore.getFloat(StringTransformUtils.transformString(""));

        }

        binding.lowSpeedButton.setOnClickListener(view -> {
            if (settingDialog == null) {
                settingDialog = new TrafficSettingDialog();
            }
            // The listener is replaced on every click because the dialog is shared; without this,
            // the previously used button's listener would receive the value.
            settingDialog.setOnConfirmListener(new TrafficSettingDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String value, int type) {
                    binding.lowSpeedView.setText(value + StringTransformUtils.transformString(""));
                    // Float.valueOf throws NumberFormatException if the dialog passes text that is
                    // not a number.
                    lowSpeed = Float.valueOf(value);
                    settingDialog.dismiss();
                }
            });
            settingDialog.show(getSupportFragmentManager(), " ");
            // The current value is passed after show, so reopening the dialog starts from the
            // number entered last.
            settingDialog.configure(1, lowSpeed);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.backButton.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.dayButton.setOnClickListener(view -> {
            new DatePickerBuilder(activityContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Date.getDate returns the day of the month, 1 to 31, so picking the 15th
                    // stores 15 and drops the month and year.
                    day = date.getDate();
                    binding.dayView.setText(date.getDate() + StringTransformUtils.transformString(""));
                }
            }).setType(new boolean[]{false, false, true, false, false, false}).build().show();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.confirmButton.setOnClickListener(view -> {
            // Only a low speed is required; high speed, day and speed value are saved even if
            // still 0, and initView then treats them as unset on the next open.
            if (lowSpeed != 0) {
                Intent intent = new Intent();
                intent.putExtra(StringTransformUtils.transformString(""), lowSpeed);
                intent.putExtra(StringTransformUtils.transformString(""), day);
                MmkvStore.putFloat(StringTransformUtils.transformString(""), lowSpeed);
                MmkvStore.putFloat(StringTransformUtils.transformString(""), highSpeed);
                MmkvStore.putInteger(StringTransformUtils.transformString(""), day);
                MmkvStore.putFloat(StringTransformUtils.transformString(""), speedValue);
                // Only this branch calls setResult, so leaving without a low speed gives the
                // caller the default RESULT_CANCELED and no extras.
                setResult(11, intent);
                finish();
            } else {
                //没设置低速
                PageNavigator.showToast(activityContext, StringTransformUtils.transformString(""));
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.highSpeedButton.setOnClickListener(view -> {
            if (settingDialog == null) {
                settingDialog = new TrafficSettingDialog();
            }
            settingDialog.setOnConfirmListener(new TrafficSettingDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String value, int type) {
                    // The check runs on confirm, not before the dialog opens, so after the toast
                    // the dialog stays open because dismiss is skipped.
                    if (lowSpeed == 0) {
                        //没设置低速
                        PageNavigator.showToast(activityContext, StringTransformUtils.transformString(""));
                        return;
                    }
                    // With lowSpeed 20, entering 25 shows the toast and keeps the old highSpeed,
                    // while 15 or 20 is accepted.
                    if (lowSpeed < Float.valueOf(value)) {
                        //超过低速
                        PageNavigator.showToast(activityContext, StringTransformUtils.transformString(""));
                        return;
                    }
                    binding.highSpeedView.setText(value + StringTransformUtils.transformString(""));
                    highSpeed = Float.valueOf(value);
                    settingDialog.dismiss();
                }
            });
            settingDialog.show(getSupportFragmentManager(), " ");
            settingDialog.configure(4, highSpeed);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.speedValueButton.setOnClickListener(view -> {
            if (settingDialog == null) {
                settingDialog = new TrafficSettingDialog();
            }
            settingDialog.setOnConfirmListener(new TrafficSettingDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String value, int type) {
                    binding.speedValueView.setText(value + StringTransformUtils.transformString(""));
                    speedValue = Float.valueOf(value);
                    settingDialog.dismiss();
                }
            });
            settingDialog.show(getSupportFragmentManager(), " ");
            settingDialog.configure(3, speedValue);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected ActivityCourseSettingBinding createBinding(@NonNull LayoutInflater inflater) {
        return ActivityCourseSettingBinding.inflate(inflater);
    }
}
