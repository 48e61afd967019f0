/*
 * Routed web activity that, after the inherited web view setup in super.onCreate, reads a
 * permission type from its launch intent and, only when it is the location type, asks
 * PermissionHelper for the location scene.
 */
package com.xm.wifi.web.component;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.wifi.permission.PermissionHelper;
import com.xm.wifi.web.data.WebPermissionType;
import com.obraren.step_obraren.StringTransformUtils;

@Route(path = "/wifi/CommonWebViewActivity")
public class ClientCommonWebActivity extends CommonWebViewActivity {
    public static final String EXTRA_PERMISSION_TYPE = StringTransformUtils.transformString("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLayout();

        requestLocationPermission();
    }

    private void initLayout() {

    }

    private void requestLocationPermission() {
        Intent intent = getIntent();

        // A missing extra yields null, which fails the check below, so no permission is requested;
        // a present extra must be a WebPermissionType or the cast throws.
        WebPermissionType permissionType = (WebPermissionType) intent.getSerializableExtra(EXTRA_PERMISSION_TYPE);

        if (permissionType == WebPermissionType.LOCATION) {
            PermissionHelper.requestPermission(null, PermissionHelper.Scene.LOCATION);
        }

    }
}
