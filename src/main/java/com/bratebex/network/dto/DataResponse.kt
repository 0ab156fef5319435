/*
 * Lets a response type hand back its payload of type T.
 */
package com.bratebex.network.dto

interface DataResponse<T> {
    fun retrieveData() : T
}
