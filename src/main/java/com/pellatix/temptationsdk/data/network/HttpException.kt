package com.pellatix.temptationsdk.data.network

import com.pellatix.temptationsdk.data.model.SdkErrorType

/**
 * A request that got an answer the SDK cannot use.
 */
class HttpException(val sdkErrorType: SdkErrorType, message: String) : Exception(message)
