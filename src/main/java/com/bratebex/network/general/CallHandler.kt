/*
 * Turns one Retrofit call into a LiveData of Resource states: offline when there is no connected
 * network, otherwise loading and then success or error. The request runs on a Default-dispatcher
 * coroutine and is unwrapped through awaitResult and a VPPageResponse cast. Each outcome is
 * written back on the main thread, where LiveData values must be set.
 */
package com.bratebex.network.general

import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import com.bratebex.network.Resource
import com.bratebex.network.dto.VPPageResponse
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging2.Logger
import retrofit2.HttpException
import retrofit2.Response

/**
 * This file contains classes and code used specifically in the networking layer.
 */

/**
 * Components needed when making the network call
 */
class CallHandler<RESPONSE : Any, DATA>(private val connectivityManager: ConnectivityManager) {
    /**
     * Client to make the network call
     */
    lateinit var client: suspend () -> Response<RESPONSE>

    /**
     * Sets value directly, so call this on the main thread. An unassigned client surfaces as an
     * error Resource, because the lateinit read happens inside the try.
     */
    fun makeCall(): MutableLiveData<Resource<DATA>> {
        val result = MutableLiveData<Resource<DATA>>()
        val networkInfo = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo counts as disconnected.
        if (networkInfo?.isConnected == true) {
            result.value = Resource.loading()
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    val retrofitResponse = client().awaitResult().getOrThrow()
                    // The cast checks only the VPPageResponse class, so another response type
                    // throws ClassCastException, which the last catch handles.
                    val response = retrofitResponse as VPPageResponse<DATA>
                    withContext(Dispatchers.Main) {
                        result.value = Resource.success(response.retrieveData())
                    }
                } catch (ex: HttpException) {
                    Logger.d(":::: Error in  make call (1): " + ex, ex)
                    withContext(Dispatchers.Main) {
                        result.value =
                            Resource.error(
                                "${ex.message} | code ${ex.response()?.code()}", 0, ex
                            )
                    }
                    ex.printStackTrace()
                } catch (ex: IOException) {
                    Logger.d(":::: Error in  make call (2)", ex)
                    withContext(Dispatchers.Main) {
                        result.value =
                            Resource.error(
                                ex.message.toString(), exception = ex
                            )
                    }
                } catch (ex: Exception) {
                    Logger.d(":::: Error in  make call (3)", ex)
                    withContext(Dispatchers.Main) {
                        result.value = Resource.error(ex.message.toString(), exception = ex)
                    }
                }
            }

        } else result.value = Resource.offline()
        // Returned before the coroutine finishes, so observers receive the later success or error
        // value.
        return result
    }
}
