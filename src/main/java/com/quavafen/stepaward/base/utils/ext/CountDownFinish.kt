/*
 * Invokes onFinish once. Nothing in the body actually suspends.
 */
package com.quavafen.stepaward.base.utils.ext

import unnamed.Callback3

internal suspend fun countDownFinish(onFinish: Callback3<Unit>) {
    onFinish.invoke()
    if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch")
    }
}
