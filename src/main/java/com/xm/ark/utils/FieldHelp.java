package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * 反射读取字段
 */
public class FieldHelp {

    /**
     * 读取 obj 在 cls 中声明的字段 name 的值
     */
    public static Object getField(Object obj, Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(obj);
    }
}
