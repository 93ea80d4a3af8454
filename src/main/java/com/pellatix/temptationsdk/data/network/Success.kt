/*
 * A successful Result carrying the data of type T.
 */
package com.pellatix.temptationsdk.data.network

data class Success<out T>(val data: T) : Result<T>()
