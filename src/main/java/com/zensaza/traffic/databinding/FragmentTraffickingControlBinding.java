/*
 * Binds the traffic-control fragment, which has 31 views. There is a header with cash and wifi
 * name lines, and permission hints with an icon and a request button. There is a
 * TrafficProgressView with percent, used-size and empty-state text, day-of-month and
 * remaining-days text, and a plan setting button. There are usage figures for month, today, total,
 * recent and last, and detail text. There is an enable-usage row with on and off icons, guide and
 * content entries, clean and float window icons, a package list entry, and an MPAndroidChart
 * BarChart with its title.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;

/** The views of {@code R.layout.fragment_trafficking_control}, found by id. */
public final class FragmentTraffickingControlBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned unchanged by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final android.widget.LinearLayout headerLayout;

  @NonNull
  public final android.widget.TextView cashText;

  @NonNull
  public final android.widget.TextView wifiNameText;

  @NonNull
  public final android.widget.TextView wifiNameSubText;

  @NonNull
  public final android.widget.TextView permissionHint;

  @NonNull
  public final android.widget.TextView grantedHint;

  @NonNull
  public final android.widget.ImageView permissionIcon;

  @NonNull
  public final android.widget.TextView requestUsageButton;

  /**
   * A custom view; the class in the layout under progress_layout must be assignable to
   * TrafficProgressView.
   */
  @NonNull
  public final com.zensaza.traffic.view.TrafficProgressView progressLayout;

  @NonNull
  public final android.widget.TextView percentText;

  @NonNull
  public final android.widget.TextView usedSizeText;

  @NonNull
  public final android.widget.TextView usageEmptyText;

  @NonNull
  public final android.widget.TextView dayOfMonthText;

  @NonNull
  public final android.widget.TextView remainingDaysText;

  @NonNull
  public final android.widget.TextView courseSettingButton;

  @NonNull
  public final android.widget.TextView monthUsageText;

  @NonNull
  public final android.widget.TextView todayUsageText;

  @NonNull
  public final android.widget.TextView totalUsageText;

  @NonNull
  public final android.widget.TextView recentUsageText;

  @NonNull
  public final android.widget.TextView lastUsageText;

  @NonNull
  public final android.widget.TextView detailTip;

  @NonNull
  public final android.widget.TextView detailText;

  @NonNull
  public final android.widget.LinearLayout enableUsageLayout;

  /**
   * Bound as two separate ImageViews, on and off, under two ids.
   */
  @NonNull
  public final android.widget.ImageView enableIconOn;

  @NonNull
  public final android.widget.ImageView enableIconOff;

  /**
   * Typed as TextView despite the name, so the view under usage_guide_layout must be a TextView;
   * usageContentLayout and packageListLayout are bound the same way.
   */
  @NonNull
  public final android.widget.TextView usageGuideLayout;

  @NonNull
  public final android.widget.TextView usageContentLayout;

  @NonNull
  public final android.widget.ImageView cleanIcon;

  @NonNull
  public final android.widget.ImageView floatWindowIcon;

  @NonNull
  public final android.widget.TextView packageListLayout;

  @NonNull
  public final android.widget.TextView chartTitleText;

  /**
   * The BarChart from the MPAndroidChart library; the layout must declare that class or a subclass
   * under bar_chart.
   */
  @NonNull
  public final com.github.mikephil.charting.charts.BarChart barChart;

  private FragmentTraffickingControlBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // All 31 lookups run in declaration order. The first absent id throws and no binding is
    // returned, so every field is non-null on a built binding.
    headerLayout = find(rootView, R.id.header_layout);
    cashText = find(rootView, R.id.cash_text);
    wifiNameText = find(rootView, R.id.wifi_name_text);
    wifiNameSubText = find(rootView, R.id.wifi_name_sub_text);
    permissionHint = find(rootView, R.id.permission_hint);
    grantedHint = find(rootView, R.id.granted_hint);
    permissionIcon = find(rootView, R.id.permission_icon);
    requestUsageButton = find(rootView, R.id.request_usage_button);
    progressLayout = find(rootView, R.id.progress_layout);
    percentText = find(rootView, R.id.percent_text);
    usedSizeText = find(rootView, R.id.used_size_text);
    usageEmptyText = find(rootView, R.id.usage_empty_text);
    dayOfMonthText = find(rootView, R.id.day_of_month_text);
    remainingDaysText = find(rootView, R.id.remaining_days_text);
    courseSettingButton = find(rootView, R.id.course_setting_button);
    monthUsageText = find(rootView, R.id.month_usage_text);
    todayUsageText = find(rootView, R.id.today_usage_text);
    totalUsageText = find(rootView, R.id.total_usage_text);
    recentUsageText = find(rootView, R.id.recent_usage_text);
    lastUsageText = find(rootView, R.id.last_usage_text);
    detailTip = find(rootView, R.id.detail_tip);
    detailText = find(rootView, R.id.detail_text);
    enableUsageLayout = find(rootView, R.id.enable_usage_layout);
    enableIconOn = find(rootView, R.id.enable_icon_on);
    enableIconOff = find(rootView, R.id.enable_icon_off);
    usageGuideLayout = find(rootView, R.id.usage_guide_layout);
    usageContentLayout = find(rootView, R.id.usage_content_layout);
    cleanIcon = find(rootView, R.id.clean_icon);
    floatWindowIcon = find(rootView, R.id.float_window_icon);
    packageListLayout = find(rootView, R.id.package_list_layout);
    chartTitleText = find(rootView, R.id.chart_title_text);
    barChart = find(rootView, R.id.bar_chart);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTraffickingControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraffickingControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the root takes the parent's
    // layout params. It is added only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_trafficking_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentTraffickingControlBinding(root);
  }

  /**
   * The generic return is inferred from the target field. Missing views throw NullPointerException
   * naming the id's resource; views of the wrong class throw ClassCastException at the caller's
   * assignment.
   */
  private static <T extends View> T find(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
