/*
 * Callback for the id requests: success gets the parsed ids, and error gets an SdkErrorType plus
 * its cause.
 */
package com.pellatix.temptationsdk.domain

import com.pellatix.temptationsdk.data.model.IdsResponseRaw
import com.pellatix.temptationsdk.data.model.SdkErrorType

/**
 * Receives zone or template ids.
 */
interface GetIdsDelegate {
    fun success(idsResponse: IdsResponseRaw)

    fun error(sdkErrorType: SdkErrorType, error: Throwable)
}
