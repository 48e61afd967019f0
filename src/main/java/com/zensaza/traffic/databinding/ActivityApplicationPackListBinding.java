/*
 * Binds the views of the app package list screen: a back icon, a title and a RecyclerView. All
 * three are looked up once when the binding is built through inflate. A layout without any of them
 * cannot be bound.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;

/** The views of {@code R.layout.activity_application_pack_list}, found by id. */
public final class ActivityApplicationPackListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private ActivityApplicationPackListBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // A missing id throws here, so a half-built binding is never returned.
    ivBack = find(rootView, R.id.iv_back);
    tvTitle = find(rootView, R.id.tv_title);
    recyclerView = find(rootView, R.id.recycler_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplicationPackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplicationPackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView fails. With false, a null parent is
    // allowed.
    View root = inflater.inflate(R.layout.activity_application_pack_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ActivityApplicationPackListBinding(root);
  }

  /**
   * Each id is looked up under the inflated root only, not under the parent.
   */
  private static <T extends View> T find(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
