/*
 * Holds typed references to the three views of one lianlian_recycle_item_app_traffic row: an image
 * and two text views. inflate resolves layout params against the parent, adds the row to it only
 * on request, and passes the root to bind. bind looks the views up in order and throws a
 * NullPointerException naming the first one it cannot find. This binding has no single-argument
 * inflate, so callers always pass a parent and an attach flag.
 */
package com.xm.trafficlianlian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xm.trafficlianlian.R;

public final class LianlianRecycleItemAppTrafficBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvBytes;

  @NonNull
  public final TextView tvName;

  private LianlianRecycleItemAppTrafficBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull TextView tvBytes, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvBytes = tvBytes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LianlianRecycleItemAppTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row itself; attaching is done by hand below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.lianlian_recycle_item_app_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LianlianRecycleItemAppTrafficBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the throw below reports the first view that was absent.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_bytes;
      TextView tvBytes = rootView.findViewById(id);
      if (tvBytes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new LianlianRecycleItemAppTrafficBinding((ConstraintLayout) rootView, ivLogo, tvBytes,
          tvName);
    }
    // For example, if tv_bytes is missing, ivLogo is found, the block breaks at tv_bytes, and the
    // message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
