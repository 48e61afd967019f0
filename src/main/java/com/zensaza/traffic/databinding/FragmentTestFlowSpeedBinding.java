/*
 * Binds the speed-test fragment. It has text fields for network type, current speed, ping,
 * download, upload and result; a SpeedPanel dial; a SpeedLineChart; and three action labels: start
 * test, coverage map and nearby speed. All eleven views are resolved once from the inflated root.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;

/** The views of {@code R.layout.fragment_test_flow_speed}, found by id. */
public final class FragmentTestFlowSpeedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final android.widget.TextView networkTypeTv;

  /**
   * A custom view class. The layout must declare this exact class, or a subclass of it, under
   * dashboard_view.
   */
  @NonNull
  public final com.zensaza.traffic.view.SpeedPanel dashboardView;

  @NonNull
  public final android.widget.TextView currentSpeedTv;

  @NonNull
  public final android.widget.TextView pingTv;

  @NonNull
  public final android.widget.TextView downloadSpeedTv;

  @NonNull
  public final android.widget.TextView uploadSpeedTv;

  /**
   * Also custom. A view of another class under speed_chart makes the constructor throw
   * ClassCastException.
   */
  @NonNull
  public final com.zensaza.traffic.view.SpeedLineChart speedChart;

  @NonNull
  public final android.widget.TextView resultTv;

  @NonNull
  public final android.widget.TextView startTestTv;

  @NonNull
  public final android.widget.TextView coverageMapEntry;

  @NonNull
  public final android.widget.TextView nearbySpeedEntry;

  private FragmentTestFlowSpeedBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Lookups follow field order, so an exception points at the first absent id.
    networkTypeTv = find(rootView, R.id.network_type_tv);
    dashboardView = find(rootView, R.id.dashboard_view);
    currentSpeedTv = find(rootView, R.id.current_speed_tv);
    pingTv = find(rootView, R.id.ping_tv);
    downloadSpeedTv = find(rootView, R.id.download_speed_tv);
    uploadSpeedTv = find(rootView, R.id.upload_speed_tv);
    speedChart = find(rootView, R.id.speed_chart);
    resultTv = find(rootView, R.id.result_tv);
    startTestTv = find(rootView, R.id.start_test_tv);
    coverageMapEntry = find(rootView, R.id.coverage_map_entry);
    nearbySpeedEntry = find(rootView, R.id.nearby_speed_entry);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestFlowSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestFlowSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params still apply. It is attached only when asked,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_test_flow_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentTestFlowSpeedBinding(root);
  }

  /**
   * Searches below root, and throws rather than returning null, so every public field is non-null
   * once built.
   */
  private static <T extends View> T find(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
