/*
 * ROOT_PATH is read from external storage when these constants are first loaded, while
 * DOWNLOAD_APP_PATH is a bare folder name that is not joined to it.
 */
package com.xm.ark.base.common;

import android.os.Environment;

/**
 * 公共常量
 */
public interface BaseConstants {

    /**
     * 外部存储上的路径
     */
    interface Path {

        String ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + "/scenead/";

        String LOG_TEST_FILE = ROOT_PATH + "log/test_log.txt";

        String DOWNLOAD_APP_PATH = "download";
    }
}
