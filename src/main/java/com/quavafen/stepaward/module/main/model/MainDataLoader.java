/*
 * Static entry points that start the main-screen network requests for the tab list, guide reward
 * info and table plaque configs. Each method builds a host-prefixed service name with
 * NetworkParams.withHostPrefix, resolves the service through NetworkManager.getServiceByName and
 * hands the caller's IResponse to execute. Results reach the caller only through that callback,
 * typed as the list or bean the method declares. The class holds no state, and loadGuideReward and
 * loadGuideRewardInfo build their request the same way and take the same callback type.
 */
package com.quavafen.stepaward.module.main.model;

import android.os.Build;

import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.bean.TablePlaqueConfigBean;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.NetworkManager;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;

import java.util.List;

public class MainDataLoader {

    /**
     * The callback receives the main page tabs as List<MainTabBean>; nothing is returned here.
     */
    public static void loadMainTabs(IResponse<List<MainTabBean>> callBack) {
        NetworkManager.getServiceByName(
                NetworkParams.withHostPrefix(
                        StringTransformUtils.transformString("")))
                .execute(callBack);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public static void loadGuideReward(IResponse<GuideRewardInfo> callBack) {
        NetworkManager.getServiceByName(
                NetworkParams.withHostPrefix(
                        StringTransformUtils.transformString("")))
                .execute(callBack);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The response is typed as a list, so one call can deliver several TablePlaqueConfigBean
     * entries to the callback.
     */
    public static void loadTablePlaqueConfig(IResponse<List<TablePlaqueConfigBean>> callback) {
        NetworkManager.getServiceByName(
                NetworkParams.withHostPrefix(
                        StringTransformUtils.transformString("")))
                .execute(callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void loadGuideRewardInfo(IResponse<GuideRewardInfo> callback) {
        NetworkManager.getServiceByName(
                NetworkParams.withHostPrefix(
                        StringTransformUtils.transformString("")))
                .execute(callback);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
