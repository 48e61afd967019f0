/*
 * Declares companion extensions on BaseExtKt for a delay, timeout, count, enabled flag, label and
 * Callback3 actions. Every one of them throws NullPointerException as soon as it is called, so
 * none returns a value.
 */
package com.quavafen.stepaward.base.utils.ktx

import unnamed.Callback3

class BaseExtKt {
    companion object {
        @JvmStatic
        fun BaseExtKt.getDelayMillis(): Long {
            throw NullPointerException()
        }

        @JvmStatic
        fun BaseExtKt.getCancelAction(): Callback3<*> {
            throw NullPointerException()
        }

        @JvmStatic
        fun BaseExtKt.isEnabled(): Boolean {
            throw NullPointerException()
        }

        @JvmStatic
        fun BaseExtKt.setLabel(value: String) {
            throw NullPointerException()
        }

        @JvmStatic
        fun BaseExtKt.getTimeoutMillis(): Long {
            throw NullPointerException()
        }

        @JvmStatic
        fun BaseExtKt.getCount(): Int {
            throw NullPointerException()
        }

        @JvmStatic
        fun BaseExtKt.getAction(): Callback3<*> {
            throw NullPointerException()
        }

        @JvmStatic
        fun BaseExtKt.getListener(): Callback3<*> {
            throw NullPointerException()
        }
    }
}
