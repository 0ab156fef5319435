/*
 * Reassigns the current value so observers fire again; setValue needs the main thread.
 */
package com.bratebex.network.core.utils

import androidx.lifecycle.MutableLiveData

fun <T : Any?> MutableLiveData<T>.notifyObserver() {
    this.value = this.value
}
