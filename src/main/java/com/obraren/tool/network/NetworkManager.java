/*
 * Static entry point for network setup and service lookup. init passes the Application to the core
 * NetworkManager singleton and returns a new NetworkSettings.Options. getService and
 * getServiceByName each build a fresh NetworkRequestBuilder through createStore and query it by id
 * or by name, so no lookup state is kept between calls.
 */
package com.obraren.tool.network;

import android.app.Application;
import android.os.Build;

import com.obraren.tool.network.core.NetworkSettings;

import unnamed.ItemLookup;
import unnamed.ItemResult;
import unnamed.NetworkRequestBuilder;

/**
 * 网络请求门面类。
 */
public class NetworkManager {

    /**
     * 初始化网络请求。
     */
    public static NetworkSettings.Options init(Application application) {
        // The fully qualified name is needed because this facade shares the simple name
        // NetworkManager with the core class it delegates to.
        com.obraren.tool.network.core.NetworkManager.getInstance().init(application);
        return new NetworkSettings.Options();
    }

    public static ItemResult getService(String serviceId) {
        // A new store is created for every call, so results are never cached here between lookups.
        ItemResult result = createStore().get(serviceId);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    private static ItemLookup createStore() {
        // The builder is returned as the ItemLookup interface, so both lookup methods rely only on
        // get and findByName.
        ItemLookup lookup = new NetworkRequestBuilder();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return lookup;
    }

    /**
     * 根据服务名称获取指定服务
     */
    public static ItemResult getServiceByName(String serviceName) {
        // Queries by name rather than by id, on another freshly created store.
        ItemResult result = createStore().findByName(serviceName);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }


}
