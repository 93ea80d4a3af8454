package com.pellatix.temptationsdk.domain

import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType

/**
 * Receives the outcome of a resolve or template request.
 */
interface ResolveDelegate {
    fun success(resolveResponse: ResolveResponse)

    fun error(sdkErrorType: SdkErrorType, error: Exception)

    fun error(sdkErrorType: SdkErrorType, error: Throwable) = error(sdkErrorType, error as? Exception ?: Exception(error))
}
