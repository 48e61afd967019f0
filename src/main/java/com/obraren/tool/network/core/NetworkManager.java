/*
 * Serves as the process-wide entry point for sending requests. It hands each call either to a
 * caller-supplied executor or to a shared default Volley executor. The default executor is created
 * lazily on the first call that needs it, using the Application stored by init. After that it is
 * cached for the rest of the process.
 */
package com.obraren.tool.network.core;

import android.app.Application;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyRequestExecutor;

import unnamed.AdRequestInfo;
import unnamed.NetworkRequest;

public class NetworkManager {
    private Application application;
    private RequestExecutor executor;

    private NetworkManager() {

    }

    /**
     * Created once and reused. A later init call does not rebuild it, so init should run before
     * the first request that relies on the default.
     */
    private RequestExecutor getExecutor() {
        if (executor == null) {
            executor = new VolleyRequestExecutor(application);
        }
        return executor;
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * 发起网络请求
     *
     * @param info     网络请求信息
     * @param response 响应接口
     * @param <T>      请求类型
     * @return 请求
     */
    public <T> NetworkRequest execute(AdRequestInfo info, IResponse<T> response) {
        // Passing null selects the shared default executor.
        return execute(null, info, response);
    }

    /**
     * 发起网络请求
     *
     * @param executor 自定义网络请求执行器
     * @param info     请求信息
     * @param response 请求结果
     * @param <T>      请求类型
     * @return 请求
     */
    public <T> NetworkRequest execute(RequestExecutor executor, AdRequestInfo info, IResponse<T> response) {
        // The parameter shadows the field; only a null argument falls back to the cached default.
        if (executor == null) {
            executor = getExecutor();
        }
        return executor.execute(info, response);
    }


    public static NetworkManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final NetworkManager instance = new NetworkManager();
    }
}
