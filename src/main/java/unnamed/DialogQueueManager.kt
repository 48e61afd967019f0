/*
 * One eagerly created manager owns the single DialogQueue that the app's dialogs share.
 */
package unnamed

import android.app.Activity
import java.util.ArrayDeque

/**
 * 弹窗队列管理：应用的弹窗一个接一个地显示
 */
class DialogQueueManager private constructor() {

    private val dialogQueue = DialogQueue()

    fun getDialogQueue(): DialogQueue = dialogQueue

    companion object {
        private val instance = DialogQueueManager()

        @JvmStatic
        fun getInstance(): DialogQueueManager = instance
    }
}

/**
 * 等待显示的弹窗；一个弹窗关闭后，下一个弹窗从关闭它的页面打开
 */
class DialogQueue {

    private val waiting = ArrayDeque<(Activity) -> Unit>()

    fun onDialogFinished(activity: Activity) {
        // Takes the oldest waiting action and runs it with the activity where the dialog closed;
        // when nothing waits, the call does nothing.
        waiting.pollFirst()?.invoke(activity)
    }
}
