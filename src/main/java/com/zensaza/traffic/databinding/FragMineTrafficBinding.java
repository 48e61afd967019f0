/*
 * Binds the "mine" fragment's four text entries: feedback, agreement, setting and route. They are
 * resolved once from the root inflated by inflate. Any of the four missing from the layout makes
 * inflate throw.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;

/** The views of {@code R.layout.frag_mine_traffic}, found by id. */
public final class FragMineTrafficBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final android.widget.TextView feedbackView;

  @NonNull
  public final android.widget.TextView agreementView;

  @NonNull
  public final android.widget.TextView settingView;

  @NonNull
  public final android.widget.TextView routeView;

  private FragMineTrafficBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The four lookups run in field order; the first failure ends construction.
    feedbackView = find(rootView, R.id.feedback_view);
    agreementView = find(rootView, R.id.agreement_view);
    settingView = find(rootView, R.id.setting_view);
    routeView = find(rootView, R.id.route_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMineTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMineTrafficBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_mine_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragMineTrafficBinding(root);
  }

  /**
   * A failed lookup throws NullPointerException with the id's resource name in the message.
   */
  private static <T extends View> T find(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
