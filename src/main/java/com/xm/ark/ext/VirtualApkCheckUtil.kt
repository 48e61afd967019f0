package com.xm.ark.ext

import android.net.LocalServerSocket
import java.io.IOException

/**
 * Finds a virtual-app host: the app binds a local socket named after its own process; when the name
 * is taken, another copy of the app runs in the same system (a cloner), and the callback runs.
 */
class VirtualApkCheckUtil private constructor() {
    private var socket: LocalServerSocket? = null

    fun checkByCreateLocalServerSocket(onVirtual: () -> Unit) {
        if (socket != null) return
        try {
            socket = LocalServerSocket(android.os.Process.myUid().toString() + "_virtual_check")
        } catch (e: IOException) {
            onVirtual()
        } catch (e: RuntimeException) {
            // no local sockets here: nothing can be told
        }
    }

    companion object {
        private val instance = VirtualApkCheckUtil()

        @JvmStatic
        fun getSingleInstance() = instance
    }
}
