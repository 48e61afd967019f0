/*
 * Keeps a persisted set of enabled log categories and offers a debug page of switches to edit it.
 * loadEnabledLogs reads the set of enum names from SPUtils, seeding and saving a default of three
 * categories when nothing is stored, and turns the names back into LogConfigE values. Each switch
 * built by createLogItem takes its first state from LogManagement. When toggled, it rewrites the
 * stored set and hands a freshly loaded array back to LogManagement, so the stored set and the
 * live log filter change together.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.DebugTools;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ADLogPageDebug {
    /**
     * Name of the SPUtils store, and the key under which the enabled categories are kept as a
     * string set of LogConfigE constant names.
     */
    private static final String spFileName = StringTransformUtils.transformString("");
    private static final String enabledLogsKey = StringTransformUtils.transformString("");

    public ADLogPageDebug(Activity activity) {

    }

    /**
     * Returns the enabled categories in the iteration order of the stored set, so callers must not
     * rely on order. Names that no longer match a LogConfigE constant are dropped, so a stale
     * entry does not break loading. An empty stored set gives an empty array.
     */
    public static LogConfigE[] loadEnabledLogs() {
        Set<String> logs = SPUtils.getInstance(spFileName).getStringSet(enabledLogsKey, null);
        // Null means no set was ever saved; an empty saved set is kept as is and is not replaced
        // by the defaults.
        if (logs == null) {
            // default set of enabled log types
            logs = new HashSet<>();
            logs.add(LogConfigE.USER_TAG.name());
            logs.add(LogConfigE.AD_LOAD.name());
            logs.add(LogConfigE.AD_SOURCE.name());
            // The default set is written back at once, with true asking SPUtils to commit
            // synchronously, so later reads and the switches see the same three names.
            SPUtils.getInstance(spFileName).put(enabledLogsKey, logs, true);
        }

        List<LogConfigE> logConfigs = new ArrayList<>();
        for (String logStr : logs) {
            LogConfigE configE = null;
            try {
                // valueOf throws IllegalArgumentException for an unknown name; configE then stays
                // null and the name is skipped below.
                configE = LogConfigE.valueOf(logStr);

            } catch (IllegalArgumentException ignored) {
            }

            if (configE != null) {
                logConfigs.add(configE);
            }
        }
        return logConfigs.toArray(new LogConfigE[0]);
    }

    /**
     * Builds one switch for a category. Its initial state comes from LogManagement rather than
     * from the stored set, so it shows the live filter.
     */
    private DebugModelItem createLogItem(LogConfigE config) {
        return new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

                    @Override
                    public boolean canClick() {
                        return true;
                    }

                    @Override
                    public String showTitle() {
                        // Title puts the enum name on the first line and the category description
                        // on the second.
                        return config.name() + "\n" + config.getDesc();
                    }

                    @Override
                    public boolean defaultValue() {
                        return !LogManagement.getInstance().isDisEnable(config.getValue());
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isEnable) {
                        Set<String> logs = SPUtils.getInstance(StringTransformUtils.transformString("")).getStringSet(StringTransformUtils.transformString(""), null);
                        if (logs == null) {
                            logs = new HashSet<>();
                        }

                        // A copy is edited because SharedPreferences forbids changing the set
                        // instance it returns, and an in-place change might not be seen as new.
                        Set<String> newLogs = new HashSet<>(logs);
                        if (isEnable) {
                            newLogs.add(config.name());
                        } else {
                            newLogs.remove(config.name());
                        }
                        SPUtils.getInstance(StringTransformUtils.transformString("")).put(StringTransformUtils.transformString(""), newLogs, true);
                        // Reloading through loadEnabledLogs applies the same name filtering as at
                        // startup and pushes the whole stored set to LogManagement, not just this
                        // category.
                        LogManagement.getInstance().initEnableLog(loadEnabledLogs());
                    }
                });
    }

    /**
     * Shows one page with a switch per listed category. A category left out of this list cannot be
     * toggled here, but loadEnabledLogs still returns it if it is stored.
     */
    void showDebugPanel() {
        DebugTools.with(Utils.getApp())
                .addModel(DebugModel.newDebugModel(
                                Utils.getApp(), StringTransformUtils.transformString(""))
                                .appendItem(createLogItem(LogConfigE.USER_TAG))
                                .appendItem(createLogItem(LogConfigE.AD_LOAD))
                                .appendItem(createLogItem(LogConfigE.HIGH_ECPM))
                                .appendItem(createLogItem(LogConfigE.AD_SOURCE))
                                .appendItem(createLogItem(LogConfigE.NET_REQUEST))
                                .appendItem(createLogItem(LogConfigE.AD_STATIST_LOG))
                                .appendItem(createLogItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                                .appendItem(createLogItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                                .appendItem(createLogItem(LogConfigE.INNER_SENSORS_DATA))
                                .appendItem(createLogItem(LogConfigE.WIND_CONTROL))
                                .appendItem(createLogItem(LogConfigE.PUSH))
                                .appendItem(createLogItem(LogConfigE.BEHAVIOR))
                                .appendItem(createLogItem(LogConfigE.PLUGIN))
                                .appendItem(createLogItem(LogConfigE.AD_LOADER_INTERCEPT))
                                .appendItem(createLogItem(LogConfigE.AD_CACHE_NOTIFY))
                )
                .show();
    }
}
