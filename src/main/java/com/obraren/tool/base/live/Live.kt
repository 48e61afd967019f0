package com.obraren.tool.base.live

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/** A [MutableLiveData] whose observers get each value as it is set, while their owner is active. */
class Live<T> : MutableLiveData<T>() {
    fun observeValue(owner: LifecycleOwner, onValue: (T) -> Unit) {
        observe(owner) { onValue(it) }
    }
}
