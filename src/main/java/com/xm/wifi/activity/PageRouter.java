/*
 * Turns route strings into fragments with the help of ARouter. A static table, filled once when
 * the class loads, maps URI paths to ARouter paths. resolveFragment passes the whole route to
 * ARouter when it contains a marker. Otherwise it looks up the route's URI path in the table, and
 * three substring checks can override or extend that lookup. isRouteKnown extracts the path with
 * similar overrides but only reports whether the resulting key is in the table.
 */
package com.xm.wifi.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.fragment.AbstractFragment;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;

public class PageRouter {

    /**
     * Keys are compared with the result of Uri.getPath, and values are passed unchanged to
     * ARouter's build. The map is public and mutable, so other code can add entries.
     */
    public static HashMap<String, String> routeTable = new HashMap<>();

    static {
        // Every key and value is computed by transformString when the class loads; if two keys
        // come out equal, the later put replaces the earlier value.
        routeTable.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        routeTable.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        routeTable.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        routeTable.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        routeTable.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        routeTable.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        routeTable.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        routeTable.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        routeTable.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        routeTable.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        routeTable.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        routeTable.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        routeTable.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));

        routeTable.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
        routeTable.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));

        routeTable.put(StringTransformUtils.transformString(""),
                StringTransformUtils.transformString(""));
    }

    public static boolean isRouteKnown(String stringRoute) {
        String routeSegment = Uri.parse(stringRoute).getPath();
        // These substring checks replace the parsed path, and the first one that matches wins.
        if (stringRoute.contains(StringTransformUtils.transformString(""))) {
            routeSegment = StringTransformUtils.transformString("");
        } else if (stringRoute.contains(StringTransformUtils.transformString(""))) {
            routeSegment = StringTransformUtils.transformString("");
        }
        // A route with no path gives null, which HashMap accepts and reports as absent unless a
        // null key was stored.
        return routeTable.containsKey(routeSegment);
    }

    private static String parsePath(String route) {
        Uri uri = Uri.parse(route);
        return uri.getPath();
    }

    public static AbstractFragment resolveFragment(String route) {
        // Null or empty routes give null, and ARouterShellActivity then adds no fragment.
        if (TextUtils.isEmpty(route)) {
            return null;
        }
        String routeMarker = StringTransformUtils.transformString("");
        // Only this marker check ignores case; the substring checks below are case-sensitive.
        if (route.toLowerCase()
                .contains(routeMarker)) {
            // navigation returns an Object, so a target that is not an AbstractFragment fails here
            // with a ClassCastException.
            return (AbstractFragment) ARouter.getInstance().build(route).navigation();
        } else {
            String key = parsePath(route);
            // Looked up before the checks below; the first two branches discard it, while the
            // third and the last use it.
            String className = routeTable.get(key);
            if (route.contains(StringTransformUtils.transformString(""))) {
                className = StringTransformUtils.transformString("");
                return (AbstractFragment) ARouter.getInstance()
                        .build(className)
                        .navigation();
            } else if (route.contains(StringTransformUtils.transformString(""))) {
                className = StringTransformUtils.transformString("");
                return (AbstractFragment) ARouter.getInstance()
                        .build(className)
                        .navigation();
            } else if (route.contains(StringTransformUtils.transformString(""))) {
                // Keeps the table target but adds a boolean extra, which ARouter delivers as a
                // fragment argument.
                return (AbstractFragment) ARouter.getInstance()
                        .build(className)
                        .withBoolean(StringTransformUtils.transformString("")
                                , true)
                        .navigation();
            } else {
                return (AbstractFragment) ARouter.getInstance()
                        .build(className)
                        .navigation();
            }
        }
    }
}
