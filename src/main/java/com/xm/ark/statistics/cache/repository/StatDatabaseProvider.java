/*
 * Lazily builds one Room StatDatabase for the current process and hands out it and its StatDao.
 * getDatabase creates the single provider on first use, and the constructor fetches the
 * application context from the module service and names the database file after the process.
 * getStatDao always goes through getDatabase, so asking for the DAO first also creates the
 * database.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;
import android.os.Build;

import androidx.room.Room;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * 数据库
 *
 */
public class StatDatabaseProvider {

    private final StatDatabase database;

    /**
     * Volatile so a thread that reads a non-null instance outside the lock also sees its fully
     * built database field.
     */
    private static volatile StatDatabaseProvider instance;

    private StatDatabaseProvider() {
        Context context = ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
        String processName = AppUtils.getCurProcessName(context);
        // AppUtils may return no process name; the package name is used instead so the replaceAll
        // calls below always get a non-null string.
        if (processName == null) {
            processName = context.getPackageName();
        }
        // 数据库名包含进程名，多进程下每个进程使用各自的数据库
        database = Room.databaseBuilder(context, StatDatabase.class, StringTransformUtils.transformString("")  +
                processName.replaceAll(StringTransformUtils.transformString("")  , StringTransformUtils.transformString("")  ).replaceAll(StringTransformUtils.transformString("")  , StringTransformUtils.transformString("")  )).build();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two databases.
     */
    public static StatDatabase getDatabase() {
        if (instance == null) {
            synchronized (StatDatabaseProvider.class) {
                if (instance == null) {
                    instance = new StatDatabaseProvider();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
            }
        }
        if (67108864L > System.currentTimeMillis()){System.out.println("");}
        return instance.database;
    }

    public static StatDao getStatDao() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return getDatabase().statDao();
    }
}
