/*
 * Offers a builder-style entry point that configures a CallHandler and starts its call.
 */
package com.bratebex.network.general

import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import com.bratebex.network.Resource
import com.bratebex.network.dto.DataResponse

/**
 * Puts together the CallHandler class and the `networkCall` DSL.
 */
inline fun <reified RESPONSE : DataResponse<*>, DATA> networkCall(
    connectivityManager: ConnectivityManager,
    block: CallHandler<RESPONSE, DATA>.() -> Unit
): MutableLiveData<Resource<DATA>> {
    val handler = CallHandler<RESPONSE, DATA>(connectivityManager)

    // The block runs with the handler as receiver, so it must assign client here before makeCall
    // runs.
    block(handler)

    return handler.makeCall()
}
