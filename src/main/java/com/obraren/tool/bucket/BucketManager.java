/*
 * Keeps the A/B bucket, group and blocked flag behind one shared instance. The bucket is static,
 * so getBucket and getBucketInfo read the same value. getHost asks the provider router's service
 * on every call rather than caching it.
 */
package com.obraren.tool.bucket;

import com.obraren.tool.router.ProviderRouter;

/**
 * 当前 A/B 分桶：分桶号、分组、是否被屏蔽
 */
public class BucketManager {

    private static final BucketManager instance = new BucketManager();

    private static String bucket = "";
    private String group = "";
    private boolean blocked;

    public static BucketManager getInstance() {
        return instance;
    }

    public static String getBucket() {
        return bucket;
    }

    public String getGroup() {
        return group;
    }

    public boolean isBlocked() {
        return blocked;
    }

    /**
     * 分桶信息，交给广告 SDK 的参数
     */
    public String getBucketInfo() {
        return bucket;
    }

    /**
     * 按分桶拼接地址时使用的主域名
     */
    public String getHost() {
        return ProviderRouter.getInstance().getWoService().getHost();
    }
}
