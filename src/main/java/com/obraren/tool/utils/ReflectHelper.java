/*
 * Reflection helpers used by DeviceInfo.getOsVersion. isSupported calls a no-argument static
 * method and compares its result with an expected string. extractMethodName and getPropertyValue
 * read strings through invokeStaticString, which calls a single-String static method and turns any
 * failure or empty result into the caller's default. Every class, method and key name comes from
 * StringTransformUtils.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Method;

/**
 * <pre>
 *     desc   : 反射
 * </pre>
 */
public class ReflectHelper {
    //截取getPropertyValue()出现位置到'('之前的部分
    public static String extractMethodName() {

        // The default is "", so a failed or empty lookup returns "" at once.
        String expression = invokeStaticString(StringTransformUtils.transformString(""), "");
        if (TextUtils.isEmpty(expression)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }

        // The slice starts where the getPropertyValue result first occurs and stops just before
        // the first '('. For the made-up string abcXYZ(1 with the value XYZ, index 3 and bracket 6
        // give XYZ. When getPropertyValue returns "", indexOf gives 0, so the slice runs from the
        // start to the bracket.
        int index = expression.indexOf(ReflectHelper.getPropertyValue());
        int indexBracket = expression.indexOf('(');
        String methodName = "";
        // A missing match, a missing bracket, or a bracket before the match all leave the result
        // "".
        if (index != -1 && indexBracket != -1 && index < indexBracket) {
            methodName = expression.substring(index, indexBracket);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return methodName;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return methodName;
    }

    /**
     * 反射调用静态方法
     * @param methodName 传给静态方法的参数
     * @param defValue 默认值
     * @return  静态方法的值，失败或为空时返回默认值
     */
    private static String invokeStaticString(String methodName, String defValue) {
        String value;
        boolean empty;
        try {
            // getDeclaredMethod searches only the methods declared on that class itself. Catching
            // Throwable also covers a non-String result, which would fail the cast.
            Class<?> clz = Class.forName(StringTransformUtils.transformString(""));
            Method method = clz.getDeclaredMethod(StringTransformUtils.transformString(""), String.class);
            value = (String) method.invoke(clz, methodName);
            empty = TextUtils.isEmpty(value);
        } catch (Throwable e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return defValue;
        }
        // Null and empty results both map to defValue.
        if (empty) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return defValue;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * 通过反射判断是否支持
     * @return 返回判断值
     */
    public static boolean isSupported() {
        boolean matched;
        try {
            // The no-argument static method is invoked and its result's toString is compared,
            // ignoring case, with a string from StringTransformUtils. Any failure gives false,
            // including a null result, whose toString throws.
            Class<?> c = Class.forName(StringTransformUtils.transformString(""));
            Method get = c.getMethod(StringTransformUtils.transformString(""));
            Object result = get.invoke(c);
            matched = StringTransformUtils.transformString("").equalsIgnoreCase(result.toString());
        } catch (Throwable t) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return matched;
    }

    /**
     * 通过反射读取值
     * @return 返回读取的值，失败时为空字符串
     */
    public static String getPropertyValue() {
        // Returns "" when the lookup fails or the value is empty, since "" is the default passed
        // in.
        String oaID = ReflectHelper.invokeStaticString(StringTransformUtils.transformString(""), "");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return oaID;
    }
}
