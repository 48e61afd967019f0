/*
 * Sets a View's visibility. hide uses GONE, which drops the view from layout; makeInvisible uses
 * INVISIBLE, which keeps its space; show restores VISIBLE.
 */
package com.quavafen.stepaward.base.utils.ext

import android.view.View

/**
 * View的一些扩展方法
 */

fun View.hide() {
    visibility = View.GONE
        if(android.os.Build.BRAND.equals("noah")){
        if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken")
        }
    }
}

fun View.show() {
    visibility = View.VISIBLE
    if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc")
    }
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
    for (i in 0..9) {
    }
}
