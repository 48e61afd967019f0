/*
 * Holds typed references to the new red packet dialog's views, each looked up by id once when the
 * binding is built. inflate() inflates the layout, may attach it to a parent, and wraps the root.
 * getRoot() returns that root for use as the dialog's content.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.stepaward.R;
import com.xm.ark.support.views.ticker.TickerView;

/** The views of {@code R.layout.dialog_new_red_packet}, found by id. */
public final class DialogNewRedPacketBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TickerView tvAmount;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final View ivClose;

  @NonNull
  public final View btnClaim;

  @NonNull
  public final LottieAnimationView resultAnimView;

  @NonNull
  public final FrameLayout flAdContainer;

  private DialogNewRedPacketBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.tvAmount = rootView.findViewById(R.id.tv_amount);
    this.groupContent = rootView.findViewById(R.id.group_content);
    this.groupHint = rootView.findViewById(R.id.group_hint);
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    this.tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
    this.tvCountdown = rootView.findViewById(R.id.tv_countdown);
    this.ivClose = rootView.findViewById(R.id.iv_close);
    this.btnClaim = rootView.findViewById(R.id.btn_claim);
    this.resultAnimView = rootView.findViewById(R.id.result_anim_view);
    this.flAdContainer = rootView.findViewById(R.id.fl_ad_container);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off and added by hand afterwards, so the layout's own root is returned
    // either way; inflating with attach on would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_new_red_packet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return new DialogNewRedPacketBinding(root);
  }

}
