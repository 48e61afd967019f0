/*
 * Holds typed references to the views of the lianlian_fragment_traffic_detail layout, whose root
 * is a ConstraintLayout. Both inflate overloads end in bind, and callers with an already inflated
 * root can call bind directly. bind looks up all fifteen child views by ID in a fixed order and
 * builds the object only when every one is found. The first view it cannot find stops the lookups
 * with a NullPointerException that names that view's resource. All fields are final, so a binding
 * keeps pointing at the same view instances for its whole life.
 */
package com.xm.trafficlianlian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xm.trafficlianlian.R;

public final class LianlianFragmentTrafficDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to ConstraintLayout, so a root
   * of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLock;

  /**
   * A ConstraintLayout helper that groups the views it references so they can be shown, hidden or
   * transformed together.
   */
  @NonNull
  public final Layer layerNoPermission;

  @NonNull
  public final View lineDay;

  @NonNull
  public final View lineMonth;

  @NonNull
  public final LinearLayout llDayTab;

  @NonNull
  public final LinearLayout llMonthTab;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final RecyclerView rlvContent;

  @NonNull
  public final Space spaceTip;

  @NonNull
  public final TextView tvDayLabel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMonthLabel;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Private, so bind is the only way to create an instance, and every field it fills has already
   * been checked for null.
   */
  private LianlianFragmentTrafficDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLock, @NonNull Layer layerNoPermission, @NonNull View lineDay,
      @NonNull View lineMonth, @NonNull LinearLayout llDayTab, @NonNull LinearLayout llMonthTab,
      @NonNull FrameLayout loading, @NonNull RecyclerView rlvContent, @NonNull Space spaceTip,
      @NonNull TextView tvDayLabel, @NonNull TextView tvEmpty, @NonNull TextView tvMonthLabel,
      @NonNull TextView tvOpen, @NonNull TextView tvTip, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.layerNoPermission = layerNoPermission;
    this.lineDay = lineDay;
    this.lineMonth = lineMonth;
    this.llDayTab = llDayTab;
    this.llMonthTab = llMonthTab;
    this.loading = loading;
    this.rlvContent = rlvContent;
    this.spaceTip = spaceTip;
    this.tvDayLabel = tvDayLabel;
    this.tvEmpty = tvEmpty;
    this.tvMonthLabel = tvMonthLabel;
    this.tvOpen = tvOpen;
    this.tvTip = tvTip;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params on the layout's root tag are not resolved
   * against any container.
   */
  @NonNull
  public static LianlianFragmentTrafficDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LianlianFragmentTrafficDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root rather than the
    // parent, and the parent is still used to resolve layout params.
    View root = inflater.inflate(R.layout.lianlian_fragment_traffic_detail, parent, false);
    // A caller that passes true must also pass a parent, because the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LianlianFragmentTrafficDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it names the view that was missing.
    int id;
    // Every failed lookup breaks out to the throw below the block; only a full pass reaches the
    // return.
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.layer_no_permission;
      Layer layerNoPermission = rootView.findViewById(id);
      if (layerNoPermission == null) {
        break missingId;
      }

      id = R.id.line_day;
      View lineDay = rootView.findViewById(id);
      if (lineDay == null) {
        break missingId;
      }

      id = R.id.line_month;
      View lineMonth = rootView.findViewById(id);
      if (lineMonth == null) {
        break missingId;
      }

      id = R.id.ll_day_tab;
      LinearLayout llDayTab = rootView.findViewById(id);
      if (llDayTab == null) {
        break missingId;
      }

      id = R.id.ll_month_tab;
      LinearLayout llMonthTab = rootView.findViewById(id);
      if (llMonthTab == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rlv_content;
      RecyclerView rlvContent = rootView.findViewById(id);
      if (rlvContent == null) {
        break missingId;
      }

      id = R.id.space_tip;
      Space spaceTip = rootView.findViewById(id);
      if (spaceTip == null) {
        break missingId;
      }

      id = R.id.tv_day_label;
      TextView tvDayLabel = rootView.findViewById(id);
      if (tvDayLabel == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_month_label;
      TextView tvMonthLabel = rootView.findViewById(id);
      if (tvMonthLabel == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = rootView.findViewById(id);
      if (tvTipTitle == null) {
        break missingId;
      }

      return new LianlianFragmentTrafficDetailBinding((ConstraintLayout) rootView, ivLock,
          layerNoPermission, lineDay, lineMonth, llDayTab, llMonthTab, loading, rlvContent,
          spaceTip, tvDayLabel, tvEmpty, tvMonthLabel, tvOpen, tvTip, tvTipTitle);
    }
    // getResourceName gives the package:type/entry form; for example, if the layout lacks tv_tip,
    // the lookups up to tv_open succeed and the message ends in id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
