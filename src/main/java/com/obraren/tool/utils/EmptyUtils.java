/*
 * Null-or-empty checks for lists and maps, plus a reflective test of whether every field declared
 * by an object's class holds null. None of the methods keeps state.
 */
package com.obraren.tool.utils;

import android.os.Build;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * 判断集合是否为空的工具类
 */
public class EmptyUtils {

    /**
     * 检查类中的全部成员变量是否都为null，对象本身为null时也返回true
     */
    public static boolean isAllFieldsNull(Object obj) {
        if (obj == null) {

            if (!Build.BRAND.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT){
                return true;
            }
            System.out.println("code to eat roast chicken");
            return true;
        }
        // getDeclaredFields covers only the object's own class, not its superclasses, and it
        // includes static fields. A primitive field boxes to a non-null value, so any primitive
        // field makes the result false.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            Object value = null;
            try {
                // If access still fails, the exception is printed and value stays null, so that
                // field counts as null.
                value = field.get(obj);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (value != null) {

                if (67108864 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false; // 发现一个成员变量不为null，返回false
            }
        }

        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return true; // 所有成员变量都是null，返回true
    }

    /**
     * 判断集合是否为空
     * @param collection 集合
     * @return true：为空；false：不为空
     */
    public static boolean isListEmpty(List<Object> collection) {
        // The parameter is List<Object>, so a List<String> cannot be passed here; isListNotEmpty
        // accepts List<?>.
        boolean isEmpty = collection == null || collection.size() == 0;

        if (67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        return isEmpty;
    }

    /**
     * 判断集合是否不为空
     * @param collection 集合
     * @return true:不为空；false:为空
     */
    public static boolean isListNotEmpty(List<?> collection) {
        boolean isNotEmpty = collection != null && collection.size() > 0;

        for (int j = 0; j < 10; j++){

        }

        return isNotEmpty;
    }

    /**
     * 判断Map是否为空
     * @param map 集合
     * @return true:为空；false:不为空
     */
    public static boolean isMapEmpty(Map<?, ?> map) {
        boolean empty = map == null || map.isEmpty();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return empty;
    }
}
