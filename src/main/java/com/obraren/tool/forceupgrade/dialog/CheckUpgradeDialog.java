/*
 * Shows the upgrade layout for one UpgradeBean and reports each button tap to an optional
 * listener. The forced flag is read once in onCreate; it hides the later and close buttons and
 * makes the dialog uncancellable.
 */
package com.obraren.tool.forceupgrade.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.obraren.tool.forceupgrade.R;
import com.obraren.tool.forceupgrade.bean.UpgradeBean;

/**
 * 升级弹窗：立即升级、稍后再说与关闭；强制升级时只能升级，不能关闭
 */
public class CheckUpgradeDialog extends Dialog {

    private final UpgradeBean upgradeBean;
    private OnUpgradeClickListener listener;

    public interface OnUpgradeClickListener {
        void onLaterClick();

        void onUpgradeClick();

        void onCloseClick();
    }

    public CheckUpgradeDialog(Activity activity, UpgradeBean upgradeBean) {
        super(activity);
        this.upgradeBean = upgradeBean;
    }

    public void setOnUpgradeClickListener(OnUpgradeClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huyi_dialog_app_upgrade);
        boolean force = upgradeBean.getIsNeedForceUpdate();
        // When forced, neither back press nor an outside tap can cancel, so only the upgrade
        // button responds.
        setCancelable(!force);
        View later = findViewById(R.id.tv_upgrade_later);
        View close = findViewById(R.id.iv_upgrade_close);
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        close.setVisibility(force ? View.GONE : View.VISIBLE);
        // Dismisses before calling the listener, so the listener sees the dialog already closing.
        later.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onLaterClick();
            }
        });
        close.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCloseClick();
            }
        });
        findViewById(R.id.tv_upgrade_now).setOnClickListener(v -> {
            // In forced mode the dialog stays showing after the upgrade tap and the listener still
            // runs. Otherwise the dialog is dismissed first, as the other buttons do.
            if (!force) {
                dismiss();
            }
            if (listener != null) {
                listener.onUpgradeClick();
            }
        });
    }
}
