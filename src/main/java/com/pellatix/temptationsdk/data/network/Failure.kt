/*
 * A failed Result; the error it holds may be null.
 */
package com.pellatix.temptationsdk.data.network

data class Failure(val error: Throwable?) : Result<Nothing>()
