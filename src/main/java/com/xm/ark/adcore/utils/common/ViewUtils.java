/*
 * Visibility and detach helpers that accept null: hide sets GONE and show sets VISIBLE, each only
 * when the view is not already in that state.
 */
package com.xm.ark.adcore.utils.common;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    public static void hide(View view){
        if (view != null && view.getVisibility() != View.GONE){
            view.setVisibility(View.GONE);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void removeParent(View view){
        if (view != null && view.getParent() != null){
            // The cast assumes the parent is a ViewGroup; any other parent type throws
            // ClassCastException here.
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);

            long i1 = 1024 * 1024 * 64;
            long i2 = System.currentTimeMillis();
            if (i1 > i2) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        long i4 = 1024 * 1024 * 64;
        long i5 = System.currentTimeMillis();
        if (i4 > i5) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void show(View view){
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

}
