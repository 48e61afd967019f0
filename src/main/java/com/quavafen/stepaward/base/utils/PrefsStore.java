/*
 * Wraps SharedPreferences together with one editor created when the store is opened. The put
 * methods gather changes on that editor. They are saved only when commit writes them at once and
 * returns the result, or when apply hands the commit to HandlerDispatcher.runOnWorker. Instances
 * come only from open or its two shortcuts, and open can return null, so callers must check for
 * it.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;

import unnamed.HandlerDispatcher;

public final class PrefsStore {
    /**
     * Both fields are set together in open, and each method checks them for null before use.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PrefsStore() {
    }

    /**
     * The editor is captured and committed inside the Runnable, and the commit result is thrown
     * away, so apply gives no sign of failure.
     */
    private static void commitAsync(final SharedPreferences.Editor editor) {
        HandlerDispatcher.runOnWorker(new Runnable() {
            @Override
            public void run() {
                editor.commit();
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Opens a named file in mode 0, which is Context.MODE_PRIVATE.
     */
    public static PrefsStore getInstance(Context context) {
        PrefsStore store = open(context, StringTransformUtils.transformString(""), 0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return store;
    }

    /**
     * Returns null when the context is null or when getting the preferences or the editor throws;
     * it never returns a half-built store.
     */
    public static PrefsStore open(Context context, String prefsName, int mode) {
        if (context != null) {
            try {
                PrefsStore e = new PrefsStore();
                e.prefs = context.getSharedPreferences(prefsName, mode);
                e.editor = e.prefs.edit();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return e;
            } catch (Exception ignored) {
            }
        }

        for (int i = 0; i < 10; i++) {}
        return null;
    }

    /**
     * Opens in mode 0 like getInstance, but with its own name string.
     */
    public static PrefsStore getDefaultInstance(Context context) {
        PrefsStore store = open(context, StringTransformUtils.transformString(""), 0);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return store;
    }

    public String getString(String key, String defValue) {
        if (this.prefs != null) {
            String value = this.prefs.getString(key, defValue);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return value;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return defValue;
    }

    /**
     * Returns false when there is no editor; otherwise it returns the result of the synchronous
     * commit.
     */
    public boolean commit() {
        boolean result = this.editor != null?this.editor.commit():false;
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * The put methods only stage changes; a read through getBoolean or the other getters does not
     * see them until commit or apply has written them.
     */
    public void putBoolean(String key, boolean value) {
        if(this.editor != null) {
            this.editor.putBoolean(key, value);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getInt(String key, int defValue) {
        if (this.prefs != null) {
            int value = this.prefs.getInt(key, defValue);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return value;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return defValue;
    }

    public void putString(String key, String value) {
        if(this.editor != null) {
            this.editor.putString(key, value);
        }
        for (int i = 0; i < 10; i++) {}
    }

    public void putInt(String key, int value) {
        if(this.editor != null) {
            this.editor.putInt(key, value);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        if (this.prefs != null) {
            boolean value = this.prefs.getBoolean(key, defValue);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return value;
        }
        for (int i = 0; i < 10; i++) {}
        return defValue;
    }

    /**
     * Returns before the write is done, so a read soon after may still see old values.
     */
    public void apply() {
        if(this.editor != null) {
            commitAsync(this.editor);
        }
        for (int i = 0; i < 10; i++) {}
    }
}
