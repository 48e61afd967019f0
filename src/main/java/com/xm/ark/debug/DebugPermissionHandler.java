/*
 * Asks at runtime for one permission and, once it is granted, opens a debug panel whose entries
 * each launch a separate debug screen for the held activity. The request is built with
 * PermissionUtils. The rationale step always asks again, the permission screen is shown full
 * screen, and the outcome arrives in a FullCallback. On grant, the panel is assembled and shown.
 * On denial, only a single toast appears and no panel is built.
 */
package com.xm.ark.debug;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.debugtools.DebugPanel;
import com.xm.ark.debugtools.DebugPanelFactory;
import com.xm.ark.debugtools.model.DebugModel;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

/**
 * 调试权限处理器
 */
public class DebugPermissionHandler {

    private final Activity activity;
    /**
     * Set only inside onGranted, so it stays null until the permission has been granted. Each
     * later grant replaces it with a newly built panel.
     */
    private DebugPanel checker;

    public DebugPermissionHandler(Activity activity) {
        this.activity = activity;
    }

    public void requestDebugPermission() {
        PermissionUtils.permission(StringTransformUtils.transformString(""))
                .rationale((activity, shouldRequest) -> {
                    // Passing true resumes the request instead of cancelling it, so the system
                    // dialog is shown again with no extra explanation step.
                    shouldRequest.again(true);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        DebugModel fun1Model = InformationDisplay.buildModel(activity);
                        DebugModel fun2Model = InformationEdit.buildDebugModel(activity);

                        // The panel is built from the SDK's application object, and items are
                        // added in display order: ad log, the two prebuilt models, ad show, then
                        // the check screen. The first, fourth and fifth items run the private
                        // helpers below when chosen.
                        checker = DebugPanelFactory.create(AdSdkFacade.getApplication())
                                .addItem(DebugModel.newDebugModel(activity, StringTransformUtils.transformString(""), () -> showAdLogDebug()))
                                .addItem(fun1Model)
                                .addItem(fun2Model)
                                .addItem(DebugModel.newDebugModel(activity, StringTransformUtils.transformString(""), () -> showAdShowDebug()))
                                .addItem(DebugModel.newDebugModel(activity, StringTransformUtils.transformString(""), () -> showCheckDebug()));
                        checker.show();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDenied, @NonNull List<String> permissionsDeniedForever) {
                        ToastUtils.showSingleToast(activity, StringTransformUtils.transformString(""));
                    }

                    // Each helper builds a new screen object on every tap rather than reusing one.
                    private void showAdLogDebug() {
                        new ADLogPageDebug(activity).showDebugPanel();
                    }

                    private void showAdShowDebug() {
                        new AdShowDebug(activity).showDebugPanel();
                    }

                    private void showCheckDebug() {
                        new CheckShowDebug(activity).showCheckPanel();
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }
}
