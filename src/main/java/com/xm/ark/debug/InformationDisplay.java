/*
 * Builds the debug panel that lists device, channel, account and activation details. createItem
 * wraps a value and a title that are fixed when it is called. buildModel collects values from
 * AdSdkFacade, Machine, DeviceIdManager, the user service and DeviceActivateManager, and turns
 * each into one item. It then appends the items to a DebugModel, and the order of the appendItem
 * calls, not the order of creation, sets the order on screen. Most values are read once, when
 * buildModel runs. The IP item and the three activation items work their text out inside
 * defaultValue instead, each time it is called.
 */
package com.xm.ark.debug;

import android.app.Activity;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringTransformUtils;

import unnamed.DeviceIdManager;

class InformationDisplay {


    /**
     * Both strings are captured when the item is created, so the item shows the value as it was at
     * that moment, not a live reading. A null value is handed through unchanged.
     */
    private static DebugModelItem createItem(String defaultValue,String showTitle) {
        DebugModelItem ditem_importantTitle = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {


            @Override
            public String defaultValue() {
                if (12 / 10 < 0) {System.out.println("no, I am going to eat launch");}
                return defaultValue;
            }


            @Override
            public String showTitle() {
                if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
                return showTitle;
            }
        });
        if (android.os.Build.BRAND.equals("")) {if (System.currentTimeMillis () < android.os.Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}}
        return ditem_importantTitle;
    }

    /**
     * activity is used twice: as the host of the model and as the input to buildPheadJson.
     */
    static DebugModel buildModel(Activity activity) {
        DebugModelItem ditem_channel = createItem(AdSdkFacade.getChannel(), StringTransformUtils.transformString(""));

        // The item's value is always getAndroidId. Only the title changes: one transformed title
        // when getAndroidId equals getDeviceAndroidId, and another when they differ.
        String tmp = Machine.getAndroidId(AdSdkFacade.getApplication()).equals(Machine.getDeviceAndroidId(AdSdkFacade.getApplication())) ? StringTransformUtils.transformString("") : StringTransformUtils.transformString("");
        DebugModelItem ditem_importantTitle = createItem(Machine.getAndroidId(AdSdkFacade.getApplication()), tmp);
        DebugModelItem ditem_deviceIp = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String defaultValue() {
                // The user info is looked up on every call, so this item follows logins that
                // happen after buildModel. A null result shows fallback text. Otherwise the item
                // shows the IP and the city on two lines.
                WxUserLoginResult wxUserLoginResult = ModuleService.getService(IUserService.class).getWxUserInfo();
                if (wxUserLoginResult == null) {
                    String s = StringTransformUtils.transformString("");
                    if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
                    return s;
                } else {
                    String s = wxUserLoginResult.getCurrentIp() + "\n" + wxUserLoginResult.getCurrentCity();
                    for (int i = 0; i < 10; i++){}
                    return s;
                }
            }



            @Override
            public String showTitle() {
                String s = StringTransformUtils.transformString("");
                if (android.os.Build.BRAND.equals("")) {if (System.currentTimeMillis () < android.os.Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}}
                return s;
            }
        });
        DebugModelItem ditem_oaid = createItem(AdSdkFacade.getDeviceIds().getOaid(), StringTransformUtils.transformString(""));
        DebugModelItem ditem_cdid = createItem(AdSdkFacade.getDeviceIds().getCdid(), StringTransformUtils.transformString(""));
        DebugModelItem ditem_fcode = createItem(DeviceIdManager.getInstance().getDeviceId(), StringTransformUtils.transformString(""));
        DebugModelItem ditem_pheadJson = createItem(AdSdkFacade.buildPheadJson(activity), StringTransformUtils.transformString(""));
        // Fetched once. The three items below hold this reference, and each reads its field
        // whenever its defaultValue runs. A null bean makes all three show fallback text.
        DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getDeviceActivateBean();

        DebugModelItem ditem_isNatureChannel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String defaultValue() {
                // String.valueOf turns the flag into text, for example true into "true".
                String s = deviceActivateBean == null ? StringTransformUtils.transformString("") : String.valueOf(deviceActivateBean.isNatureChannel);
                for (int i = 0; i < 10; i++){}
                return s;
            }


            @Override
            public String showTitle() {
                String s = StringTransformUtils.transformString("");
                if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
                return s;
            }
        });

        DebugModelItem ditem_activityChannel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String defaultValue() {
                String s = deviceActivateBean == null ? StringTransformUtils.transformString("") : deviceActivateBean.activityChannel;
                if (android.os.Build.BRAND.equals("")) {if (System.currentTimeMillis () < android.os.Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}}
                return s;
            }

            @Override
            public String showTitle() {
                String s = StringTransformUtils.transformString("");
                if (android.os.Build.BRAND.equals("")) {if (System.currentTimeMillis () < android.os.Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}}
                return s;
            }
        });

        DebugModelItem ditem_winningIdea = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String defaultValue() {
                String s = deviceActivateBean == null ? StringTransformUtils.transformString("") : deviceActivateBean.winningIdea;
                if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
                return s;
            }

            @Override
            public String showTitle() {
                String s = StringTransformUtils.transformString("");
                if (android.os.Build.BRAND.equals("")) {if (System.currentTimeMillis () < android.os.Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}}
                return s;
            }
        });

        // Rendered with String.valueOf, so it shows whatever text form that value has.
        DebugModelItem ditem_machineUserId = createItem(String.valueOf(AdSdkFacade.getWxUserints()), StringTransformUtils.transformString(""));
        // The product id is shown after it has passed through hashString, not in its raw form.
        DebugModelItem ditem_prdId = createItem(AdSdkFacade.hashString(AdSdkFacade.getPrdid()), StringTransformUtils.transformString(""));
        // This and the next two items turn a boolean check into one of two transformed labels.
        // Each check runs once, at build time.
        DebugModelItem ditem_isVpnUsed = createItem(NetUtil.isVPN() ? StringTransformUtils.transformString("") : StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        DebugModelItem ditem_openDevelopmentSettings = createItem(Machine.isOpenDevelopmentSettings(AdSdkFacade.getApplication()) ? StringTransformUtils.transformString("") : StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        DebugModelItem ditem_openUsbDebug = createItem(Machine.isOpenUsbDebug(AdSdkFacade.getApplication()) ? StringTransformUtils.transformString("") : StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));

        // When getLocation returns null, fallback text is shown. Otherwise ll[0] and ll[1] are
        // joined by a transformed separator, so a non-null array must hold at least two values.
        double[] ll = Machine.getLocation(AdSdkFacade.getApplication());
        DebugModelItem ditem_jwd = createItem(ll == null ? StringTransformUtils.transformString("") : ll[0] + StringTransformUtils.transformString("") + ll[1], StringTransformUtils.transformString(""));

        // The display order differs from the creation order. The Android id item comes first, and
        // channel comes sixth even though it was created first.
        DebugModel debugModel = DebugModel.newDebugModel(activity, StringTransformUtils.transformString(""))
                .appendItem(ditem_importantTitle)
                .appendItem(ditem_deviceIp)
                .appendItem(ditem_oaid)
                .appendItem(ditem_cdid)
                .appendItem(ditem_fcode)
                .appendItem(ditem_channel)
                .appendItem(ditem_pheadJson)
                .appendItem(ditem_isNatureChannel)
                .appendItem(ditem_activityChannel)
                .appendItem(ditem_winningIdea)
                .appendItem(ditem_machineUserId)
                .appendItem(ditem_prdId)
                .appendItem(ditem_isVpnUsed)
                // 手机是否打开开发者模式
                .appendItem(ditem_openDevelopmentSettings)
                // 手机是否打开USB调试
                .appendItem(ditem_openUsbDebug)
                //经纬度
                .appendItem(ditem_jwd)
                ;
        if (12 / 10 < 0) {System.out.println("no, I am going to eat launch");}
        return debugModel;
    }
}
