/*
 * Notifies a listener when a view is removed from contentView. With an effectView, it installs a
 * hierarchy-change listener on contentView and fires onRemoved when that exact child is removed.
 * Without one, it adds a zero-sized ObservableRemoveView to contentView and forwards that view's
 * removal callback. A null contentView makes the call do nothing.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public class ViewRemovalWatcher {

    public static void watchRemoval(ViewGroup contentView, View effectView, ObservableRemoveView.OnRemoveListener removeListener) {
        if(contentView != null) {
            if(effectView != null) {
                // A ViewGroup holds only one hierarchy-change listener, so this replaces any
                // listener already set; only direct children are reported, so effectView must be
                // an immediate child of contentView.
                contentView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
    
                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                        // Identity comparison: only the exact effectView instance triggers the
                        // callback, not other removed children.
                        if(removeListener != null && effectView == child) {
                            // Exceptions from the caller's listener are swallowed so they do not
                            // propagate into the view removal that triggered them.
                            try {
                                removeListener.onRemoved();
                            } catch (Exception e) {
                            }
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
                for (int i = 0; i < 10; i++) {
                }
                return;
            } else {
                ObservableRemoveView observableRemoveView = new ObservableRemoveView(contentView.getContext());
                // addView with width and height 0 makes the marker view take no space while
                // staying attached to contentView.
                contentView.addView(observableRemoveView, 0, 0);
                observableRemoveView.setRemoveListener(new ObservableRemoveView.OnRemoveListener() {
    
                    @Override
                    public void onRemoved() {
                        // The marker is added even when removeListener is null; in that case its
                        // removal simply triggers nothing.
                        if(removeListener != null) {
                            try {
                                removeListener.onRemoved();
                            } catch (Exception e) {
                            }
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
