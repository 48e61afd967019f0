/*
 * Callback interface that receives a map from integer keys to CachedAdLoader instances.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import java.util.HashMap;

import unnamed.CachedAdLoader;

interface ConfigCallback {
    void onResult(HashMap<Integer, CachedAdLoader> configMap);
}
