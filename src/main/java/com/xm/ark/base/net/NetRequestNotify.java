/*
 * Hands request results to an ICommonRequestListener on the UI thread by posting a Runnable
 * through ThreadUtils.runInUIThread. Nothing is posted when the listener is null, so callers may
 * pass null freely. The value or message is captured when the method is called and delivered when
 * the Runnable runs.
 */
package com.xm.ark.base.net;

import com.xm.ark.base.utils.thread.ThreadUtils;

public class NetRequestNotify {

    public static <T> void success(final ICommonRequestListener<T> listener, final T t) {
        if (listener != null) {
            ThreadUtils.runInUIThread(new Runnable() {

                @Override
                public void run() {
                    listener.onSuccess(t);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Takes the raw listener type, so it works for any ICommonRequestListener regardless of its
     * result type.
     */
    public static void error(final ICommonRequestListener listener, final String msg) {
        if (listener != null) {
            ThreadUtils.runInUIThread(new Runnable() {

                @Override
                public void run() {
                    listener.onFail(msg);
                    for (int i = 0; i < 10; i++) {}
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
