/*
 * Looks up a class by name and, if it exists, calls one of its declared no-argument methods, using
 * the Class object as receiver. The returned string becomes this checker's named row, followed by
 * a default row.
 */
package com.xm.ark.debug.check;

import android.content.Context;

import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ReflectionChecker extends DebugChecker {

    ReflectionChecker(DebugChecker supportChecker) {
        super(supportChecker);
    }

    @Override
    public void performCheck(Context context) {
        Class<?> clazz = null;
        try {
            clazz = Class.forName(StringTransformUtils.transformString(""));
        } catch (ClassNotFoundException e) {
            addMissingEntry(getTitle());
            return;
        }

        try {
            Method getTypeMethod = clazz.getDeclaredMethod(StringTransformUtils.transformString(""));
            String name = (String) getTypeMethod.invoke(clazz);
            addEntry(getTitle(), name);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // do nothing
        }

        // Reached whether or not the method call worked, because those failures are swallowed. In
        // the failure case, only this default row is added, with no named row.
        addDefaultEntry(getDefaultTitle());
    }

    @Override
    String getTitle() {
        return StringTransformUtils.transformString("");
    }

    String getDefaultTitle() {
        return StringTransformUtils.transformString("");
    }

    @Override
    String getSummary() {
        return StringTransformUtils.transformString("");
    }
}
