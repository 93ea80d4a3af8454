/*
 * Receives a Call's outcome; the call, response and throwable may each be null.
 */
package com.pellatix.temptationsdk.data.network

interface Callback<T> {
    fun onResponse(call: Call<T>?, response: TmsResponse<T>?)

    fun onFailure(call: Call<T>?, t: Throwable?)
}
