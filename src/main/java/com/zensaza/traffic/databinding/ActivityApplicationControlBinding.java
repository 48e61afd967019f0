/*
 * Binds the views of the app-control screen: a back icon, edit and add labels, and a RecyclerView.
 * Each view is looked up once in the constructor. The only way to build a binding is inflate, so a
 * binding always wraps a freshly inflated layout.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;

/** The views of {@code R.layout.activity_application_control}, found by id. */
public final class ActivityApplicationControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvEdit;

  @NonNull
  public final android.widget.TextView tvAdd;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private ActivityApplicationControlBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Views are found in field order, and the first one missing stops construction with an
    // exception.
    ivBack = find(rootView, R.id.iv_back);
    tvEdit = find(rootView, R.id.tv_edit);
    tvAdd = find(rootView, R.id.tv_add);
    recyclerView = find(rootView, R.id.recycler_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplicationControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplicationControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params. The
    // view is attached below only on request, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_application_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ActivityApplicationControlBinding(root);
  }

  /**
   * Fails fast with a NullPointerException that names the missing id's resource. An unexpected
   * view type fails instead at the typed assignment in the constructor.
   */
  private static <T extends View> T find(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
