/*
 * Generic envelope whose only field, data, holds the parsed payload of type T.
 */
package com.obraren.tool.network.core;

/**
 * 服务端返回的数据外壳，data 为业务数据
 */
public class ResponseBean<T> {

    public T data;
}
