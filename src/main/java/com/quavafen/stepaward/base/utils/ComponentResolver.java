/*
 * Maps a key to a component class name inside the app's own package and wraps it in an explicit
 * Intent. On a cache miss, lookupTarget asks ModuleRouter for a provider class name, creates that
 * class reflectively and invokes one of its String-argument methods with the key.
 * buildComponentIntent calls lookupTarget and returns null whenever the result is empty.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import unnamed.ModuleRouter;

public class ComponentResolver {
    /**
     * Static map shared by every caller and never cleared; only non-empty targets are stored, so a
     * key that failed or resolved empty is looked up again on the next call.
     */
    private static HashMap<String, String> cache = new HashMap<>();

    // Resolves a target class name through a reflectively loaded provider; non-empty results are cached
    public static String lookupTarget(String which) {
        if(cache.containsKey(which)){
            return cache.get(which);
        }

        // The provider class name is fetched from the router on every cache miss and is not cached
        // itself.
        String pointer = ModuleRouter.getInstance().getServiceN8().getFragmentChecked();
        try {
            Class pointerC = Class.forName(pointer);
            Method method = pointerC.getMethod(StringTransformUtils.transformString(""), new Class[]{String.class});
            // A new provider instance is built per lookup through its no-argument constructor; if
            // that constructor is missing or inaccessible, the catches below are hit.
            Object pointerO = pointerC.newInstance();
            String target = (String)method.invoke(pointerO, which);
            // A null or empty result is not cached and falls through to the empty-string return.
            if(!TextUtils.isEmpty(target)){
                cache.put(which, target);
                return target;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Each failure path returns the empty string rather than null, which buildComponentIntent
        // reads as no target.
        return "";
    }

    public static Intent buildComponentIntent(Context context, String which){
        String target = lookupTarget(which);
        if(!TextUtils.isEmpty(target)){
            Intent i = new Intent();
            // The package is always the caller's own, so the target must be a class inside this
            // app.
            i.setClassName(context.getPackageName(), target);
            return i;
        }
        // Callers must handle null when the key resolves to nothing.
        return null;
    }
}
