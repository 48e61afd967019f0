/*
 * Binds the plan-setting screen. It has a back icon, one confirm label, and four rows: low speed,
 * high speed, speed value and day. Each row is a clickable LinearLayout paired with a TextView
 * holding its value. The constructor resolves all ten views from the inflated root, in the order
 * the fields are declared.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;

/** The views of {@code R.layout.activity_course_setting}, found by id. */
public final class ActivityCourseSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final android.widget.ImageView backButton;

  /**
   * The row container, which is the touch target; the value text sits in lowSpeedView.
   */
  @NonNull
  public final android.widget.LinearLayout lowSpeedButton;

  @NonNull
  public final android.widget.TextView lowSpeedView;

  @NonNull
  public final android.widget.LinearLayout highSpeedButton;

  @NonNull
  public final android.widget.TextView highSpeedView;

  @NonNull
  public final android.widget.LinearLayout speedValueButton;

  @NonNull
  public final android.widget.TextView speedValueView;

  @NonNull
  public final android.widget.LinearLayout dayButton;

  @NonNull
  public final android.widget.TextView dayView;

  /**
   * A TextView acting as the confirm button.
   */
  @NonNull
  public final android.widget.TextView confirmButton;

  private ActivityCourseSettingBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Lookups run in declaration order, so an error names the first missing id only.
    backButton = find(rootView, R.id.back_button);
    lowSpeedButton = find(rootView, R.id.low_speed_button);
    lowSpeedView = find(rootView, R.id.low_speed_view);
    highSpeedButton = find(rootView, R.id.high_speed_button);
    highSpeedView = find(rootView, R.id.high_speed_view);
    speedValueButton = find(rootView, R.id.speed_value_button);
    speedValueView = find(rootView, R.id.speed_value_view);
    dayButton = find(rootView, R.id.day_button);
    dayView = find(rootView, R.id.day_view);
    confirmButton = find(rootView, R.id.confirm_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards. That way the root gets the parent's
    // layout params even when not attached.
    View root = inflater.inflate(R.layout.activity_course_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ActivityCourseSettingBinding(root);
  }

  /**
   * The type parameter is inferred from the assigned field. A view of another class under the id
   * throws ClassCastException at that assignment, not here.
   */
  private static <T extends View> T find(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
