/*
 * Loads ad-position configuration from the network and prepares it for ad loading.
 * loadPositionConfig requests one position; on success parsePositionConfig parses the JSON, may
 * substitute a cached pre-stored config, and hands the bean to dispatchPositionConfig, which
 * copies position-level fields onto its items through applyItemConfig before calling the listener.
 * On network failure handleConfigError falls back to the PreStgCacheController cache before
 * reporting failure. Separate fetch methods retrieve high-eCPM pool configs,
 * ad-product-to-position mappings and preload settings, each reporting through an
 * ICommonRequestListener. One instance serves the process, built from the context given to the
 * first getInstance call.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.PositionConfigListener;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.adcore.core.AdCoreRuntime;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.QuavafenServerError;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PreStgCacheController;

public class PositionConfigManager {

    private static final String keyTag = StringTransformUtils.decode("");

    private final PositionConfigNetController netController;
    private final Context appContext;

    private static volatile PositionConfigManager instance;

    /**
     * parse adPosition Config
     *
     * @param posId         : starAdPositionId or sourceAdPositionId
     * @param adProdID      : adProductID
     * @param resultHandler : ResultHandler
     */
    private void parsePositionConfig(String posId, String adProdID, PositionConfigListener resultHandler, JSONObject response) {
        //  解析广告配置
        PositionConfigBean localPositionConfigBean = null;
        // localPositionConfigBean stays null unless the server config sets usePreStg and the cache
        // holds an entry for posId; positionConfigBean stays null when response is null, which
        // dispatch reports as a failure.
        PositionConfigBean positionConfigBean = null;
        if (response != null) {
            positionConfigBean = JSON.parseObject(response.toString(), PositionConfigBean.class);
            // Marks the bean as server-fetched; handleConfigError sets the same flag to true for
            // cached beans.
            positionConfigBean.setLocalCacheConfig(false);
            //  广告配置使用预下载
            if (positionConfigBean.isUsePreStg()) {
                String tagName = StringTransformUtils.decode("");
                String message = StringTransformUtils.decode("") + posId;
                // When present, this cached entry replaces the server bean in dispatch; with no
                // entry the server bean is used unchanged.
                localPositionConfigBean = PreStgCacheController.findConfigCacheByPosId(posId);
                if (localPositionConfigBean != null && AdCoreRuntime.isDebug()) {
                    tagName = StringTransformUtils.decode("");
                    String configMessage = StringTransformUtils.decode("") + JSON.toJSONString(localPositionConfigBean);
                }
            }
        }

        //  分发广告配置
        dispatchPositionConfig(adProdID, posId, resultHandler,
                localPositionConfigBean != null ? localPositionConfigBean : positionConfigBean);
        //  缓存源广告位配置
        if (positionConfigBean != null && !positionConfigBean.isUsePreStg()) {
            // Only beans that do not use pre-stored strategy are cached, so a usePreStg response
            // never overwrites the cached source config; this runs after dispatch, so the listener
            // has already been called.
            PreStgCacheController.cacheSourceConfig(posId, positionConfigBean);
        }
    }

    private void parseHighEcpmConfig(ICommonRequestListener resultHandler, JSONObject response) {
        // Pool entries reuse position fields: the pool id is copied into both the cp and v
        // position ids and the pool name into the position name, so applyItemConfig then spreads
        // them onto every item with a null product id.
        HighEcpmPositionConfigBean poolConfigBean = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
        if (poolConfigBean != null) {
            List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successPoolConfigs = poolConfigBean.successPoolConfigs;
            if (successPoolConfigs != null) {
                for (HighEcpmPositionConfigBean.SuccessPositionConfigItem bean : successPoolConfigs) {
                    bean.setCpAdPosId(bean.getAdPoolId());
                    bean.setVAdPosId(bean.getAdPoolId());
                    bean.setAdPosName(bean.getAdPoolName());

                    applyItemConfig(null, bean.getAdPoolId(), bean, bean.getAdConfig());
                    applyItemConfig(null, bean.getAdPoolId(), bean, bean.getBidConfigs());
                }
            }

            List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorPoolConfigs = poolConfigBean.errorPoolConfigs;
            if (errorPoolConfigs != null) {
                for (HighEcpmPositionConfigBean.ErrorPositionConfigItem bean : errorPoolConfigs) {
                    bean.setCpAdPosId(bean.getAdPoolId());
                    bean.setVAdPosId(bean.getAdPoolId());
                    bean.setAdPosName(bean.getAdPoolName());

                    applyItemConfig(null, bean.getAdPoolId(), bean, bean.getAdConfig());
                    applyItemConfig(null, bean.getAdPoolId(), bean, bean.getBidConfigs());
                }
            }
        }
        // Called even when parsing gives null, in which case the listener receives null through
        // onSuccess.
        resultHandler.onSuccess(poolConfigBean);
    }

    /**
     * 分发广告配置
     */
    private void dispatchPositionConfig(String AdProdID, String PosId, PositionConfigListener resultHandler, PositionConfigBean adBean) {
        // Without a listener nothing happens, and the bean's items are not enriched.
        if (resultHandler == null) {
            return;
        }

        if (adBean == null) {
            resultHandler.onConfigFailed(-1, StringTransformUtils.decode(""));
            return;
        } else {
            // An empty bean still counts as loaded when it carries a strategy id, but its items
            // skip applyItemConfig; with no strategy id it fails with code -1.
            if (adBean.isEmpty()) {
                //  广告配置为空
                if (!TextUtils.isEmpty(adBean.getStgId())) {
                    //  广告策略ID不为空，直接回调配置
                    resultHandler.onConfigLoaded(adBean);
                    return;
                } else {
                    //  广告策略ID为空，回调失败
                    resultHandler.onConfigFailed(-1, StringTransformUtils.decode(""));
                    return;
                }
            }
        }

        // Regular ad configs and bid configs receive the same position-level fields, so the
        // listener always sees enriched items when this path is reached.
        applyItemConfig(AdProdID, PosId, adBean, adBean.getAdConfig());
        applyItemConfig(AdProdID, PosId, adBean, adBean.getBidConfigs());

        resultHandler.onConfigLoaded(adBean);
    }

    /**
     * Mutates each item in place: position, strategy, crowd, module and type fields come from
     * adBean, while product and position ids come from the arguments; the show limit is stored as
     * the item's max show count. A null list is skipped.
     */
    private void applyItemConfig(String adProdID, String PosId, PositionConfigBean adBean, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        if (items == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : items) {
            item.setVAdPosId(adBean.getVAdPosId());
            item.setVadPosName(adBean.getVadPosName());
            item.setAdProductID(adProdID);
            item.setAdPositionID(PosId);

            item.setStgId(adBean.getStgId());
            item.setStgName(adBean.getStgName());

            item.setCrowdId(adBean.getCrowdId());
            item.setModuleId(adBean.getModuleId());
            item.setModuleName(adBean.getModuleName());

            item.setCpAdPosId(adBean.getCpAdPosId());
            item.setAdPosName(adBean.getAdPosName());

            item.setAdPositionType(adBean.getAdPositionType());
            item.setAdPositionTypeName(adBean.getAdPositionTypeName());

            item.setMaxShowCount(adBean.getShowLimit());
            item.setEcpmLimit(adBean.getEcpmLimit());

            item.setMuted(adBean.getMuted());
        }
    }

    /**
     * parse PositionConfigBean
     *
     * @param adProdID      : AdProductId
     * @param posId         : starAdPositionId or sourceAdPositionId
     * @param resultHandler : ResultHandler
     */
    public void loadPositionConfig(final String adProdID, final String posId, final PositionConfigListener resultHandler) {
        // Both callbacks capture the same posId and adProdID, so the cache lookup on failure uses
        // the position that was requested.
        netController.requestPositionConfig(posId, response -> {
                    parsePositionConfig(posId, adProdID, resultHandler, response);
                },
                // 根据广告位失败处理
                error -> {
                    handleConfigError(posId, adProdID, resultHandler, error);
                });
    }

    public void fetchHighEcpmConfig(final ICommonRequestListener<HighEcpmPositionConfigBean> resultHandler) {
        netController.fetchWithLongValue(response -> {
                    parseHighEcpmConfig(resultHandler, response);
                },
                error -> {
                    // Only the error message reaches the listener; no cache fallback is attempted
                    // for pool configs.
                    resultHandler.onFail(error.getMessage());
                });
    }

    public void fetchAdProdIdMapping(final ICommonRequestListener<List<AdProdID2PosAdIDBean>> resultHandler) {
        netController.fetchPositionConfig(response -> {
                    // The mapping list is read from one array field; a missing array and a network
                    // error both report onFail with null.
                    JSONArray jsonArray = response.optJSONArray(StringTransformUtils.decode(""));
                    if (jsonArray == null) {
                        resultHandler.onFail(null);
                    } else {
                        List<AdProdID2PosAdIDBean> mappingList = JSON.parseArray(jsonArray.toString(), AdProdID2PosAdIDBean.class);
                        resultHandler.onSuccess(mappingList);
                    }
                },
                error -> {
                    resultHandler.onFail(null);
                });
    }

    public void fetchPreLoadConfig(final ICommonRequestListener<PreLoadBean> resultHandler) {
        netController.fetchWithBrandCheck(response -> {
                    // A response that parses to null is reported through onFail rather than
                    // onSuccess.
                    PreLoadBean bean = JSON.parseObject(response.toString(), PreLoadBean.class);
                    if (bean != null) {
                        resultHandler.onSuccess(bean);
                    } else {
                        resultHandler.onFail(StringTransformUtils.decode(""));
                    }
                },
                error -> {
                    resultHandler.onFail(error.getMessage());
                });
    }

    private PositionConfigManager(Context context) {
        // Only the application context is retained and passed to the network controller.
        appContext = context.getApplicationContext();
        netController = new PositionConfigNetController(appContext);
    }

    /**
     * Double-checked locking on the class; the volatile field makes the unlocked first read see a
     * fully built instance.
     */
    public static PositionConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PositionConfigManager.class) {
                if (instance == null) {
                    instance = new PositionConfigManager(context);
                }
            }
        }
        return instance;
    }

    private void handleConfigError(String posId, String adProdId, PositionConfigListener resultHandler, VolleyError error) {
        // 配置异常本地获取配置
        PositionConfigBean localPositionConfigBean = PreStgCacheController.findConfigCacheByPosId(posId);
        if (localPositionConfigBean != null) {
            // The cached bean goes through the same dispatch as a server bean, so the listener may
            // still get onConfigFailed if it is empty and has no strategy id.
            localPositionConfigBean.setLocalCacheConfig(true);
            dispatchPositionConfig(adProdId, posId, resultHandler, localPositionConfigBean);
        } else {
            // Default code is -1; a QuavafenServerError supplies its own code and a prefixed
            // message, and a ParseError has every stack frame appended to its message.
            int errorCode = -1;
            String message = error.getMessage();
            if (error instanceof QuavafenServerError) {
                message = StringTransformUtils.decode("") + message;
                errorCode = ((QuavafenServerError) error).getErrorCode();
            } else if (error instanceof ParseError) {
                StringBuilder sb = new StringBuilder();
                for (StackTraceElement st : error.getStackTrace()) {
                    sb.append(StringTransformUtils.decode("")).append(st.toString());
                }
                message += sb.toString();
            }
            if (resultHandler != null) {
                resultHandler.onConfigFailed(errorCode, message);
            }
        }
    }
}
