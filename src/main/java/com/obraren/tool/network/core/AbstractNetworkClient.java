/*
 * Provides shared helpers for request executors: URL and header hooks, plus reflection that builds
 * the generic ResponseBean type used to parse a reply for a given IResponse callback. Both type
 * builders read the first interface declared directly on the callback's runtime class. The
 * single-object builder uses that interface's first type argument. The list builder hands type
 * resolution to GenericTypeUtils. Either builder falls back to ResponseBean<Object> when that
 * interface carries no type argument.
 */
package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.GenericTypeUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 网络请求执行器的基类，提供 url 和头部的过滤，以及 ResponseBean 解析类型的构建
 */
public abstract class AbstractNetworkClient implements RequestExecutor {
    /**
     * Nothing in this class assigns it; while it stays null, filterUrl and filterHeaders return
     * their input unchanged.
     */
    protected NetworkSettings interceptor;

    /**
     * 对请求链接进行处理
     *
     * @param url 请求链接
     */
    protected String filterUrl(String url) {
        if (interceptor != null) {
            throw null;
        }
        return url;
    }

    /**
     * Builds ResponseBean<X>, where X is the type argument on the callback's first declared
     * interface. For example, an anonymous new IResponse<User>(){} yields ResponseBean<User>.
     */
    protected <T> ParameterizedType buildBeanType(IResponse<T> response) {
        Class<ResponseBean> cls = ResponseBean.class;

        Type[] types = response.getClass().getGenericInterfaces();

        ParameterizedType type;

        // A callback class that declares no interface, or declares a raw one first, lands in the
        // else branch and parses into ResponseBean<Object>.
        if (types.length > 0 && types[0] instanceof ParameterizedType) {
            Type resType = ((ParameterizedType) types[0]).getActualTypeArguments()[0];
            type = new ParameterizedTypeImpl(cls, new Type[]{resType});
        } else {
            type = new ParameterizedTypeImpl(cls, new Type[]{Object.class});
        }
        return type;
    }

    /**
     * Builds ResponseBean<List<X>> for replies whose payload is an array, so the parser produces
     * typed list elements instead of generic objects.
     */
    protected <T> ParameterizedType buildListBeanType(IResponse<T> response) {
        ParameterizedType type;

        Type[] types = response.getClass().getGenericInterfaces();

        if (types.length > 0 && types[0] instanceof ParameterizedType) {
            List<GenericTypeUtils.ArgPosition> argPositions = new ArrayList<>();

            GenericTypeUtils.ArgPosition argPosition1 = new GenericTypeUtils.ArgPosition(0, 0);
            argPositions.add(argPosition1);

            GenericTypeUtils.ArgPosition argPosition2 = new GenericTypeUtils.ArgPosition(1, 0);
            argPositions.add(argPosition2);

            Class<List> outCls = List.class;
            Class<ResponseBean> innerCls = ResponseBean.class;
            // X comes from GenericTypeUtils, which walks the two argument positions listed above
            // on the callback.
            Class<T> listClass = GenericTypeUtils.resolveTypeArgument(response, 0, argPositions);

            // The List type is built first and then nested as the single argument of ResponseBean.
            ParameterizedType responseListType = new ParameterizedTypeImpl(outCls, new Class[]{listClass});
            type = new ParameterizedTypeImpl(innerCls, new Type[]{responseListType});
        } else {
            type = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return type;
    }

    /**
     * 对头部进行处理
     *
     * @param headers 头
     * @return 处理后的头
     */
    protected HashMap<String, String> filterHeaders(HashMap<String, String> headers) {
        if (interceptor != null) {
            throw null;
        }
        return headers;
    }
}
