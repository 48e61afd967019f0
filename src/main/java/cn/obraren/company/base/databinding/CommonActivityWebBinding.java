/*
 * Holds the two views of the web screen's layout, each found once by id under one root view. The
 * inflate methods build that root and wrap it, and getRoot hands the root to whoever sets it as
 * content.
 */
package cn.obraren.company.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.obraren.company.base.R;

/** The views of {@code R.layout.common_activity_web}, found by id. */
public final class CommonActivityWebBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View fakeStatusBar;

  private CommonActivityWebBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.ivBack = rootView.findViewById(R.id.iv_back);
    this.fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so any layout params still come from parent while the root
    // is added by hand below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.common_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CommonActivityWebBinding(root);
  }

}
