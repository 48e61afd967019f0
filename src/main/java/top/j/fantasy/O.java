package top.j.fantasy;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import com.obraren.step_obraren.StringTransformUtils;

import java.io.Serializable;
import java.util.HashMap;

public class O implements Serializable {

    private static HashMap<String , String> classNameMap = new HashMap<>();
    static {
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        classNameMap.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
    }

    public static String getClassName(String key) {
        return classNameMap.get(key);
    }

    public static IActivityLifecycle getProxy(String className) {
        try {
            return (IActivityLifecycle) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isOA(Activity activity) {
        return classNameMap.containsValue(activity.getClass().getName());
    }

}
