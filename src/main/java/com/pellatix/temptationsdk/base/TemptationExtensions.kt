package com.pellatix.temptationsdk.base

import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.base.log.LogDogI
import com.pellatix.temptationsdk.base.log.LogDogLevel
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.domain.GetIdsDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate

import kotlinx.coroutines.launch

/**
 * Logs only when a logger exists and some log output is enabled. The delegate error is reported
 * synchronously on the caller's thread, and the result is returned either way.
 */
fun ensureAllParamsExistAndIfNotCallError(
    resolveDelegate: GetIdsDelegate,
    errorMessage: String,
    temptationInitBundle: TemptationInitBundle
): Boolean {
    val validateAllEssentialParams = temptationInitBundle.validateAllEssentialParams()
    if (!validateAllEssentialParams) {
        val logger: LogDogI? = LogDog.logger
        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
            LogDog.log(logger, "Temptation", "$errorMessage: ${SdkErrorType.CONFIGURATION_ERROR}", null, LogDogLevel.Error)
        }
        resolveDelegate.error(
            SdkErrorType.CONFIGURATION_ERROR,
            Exception("missing configuration param")
        )
    }
    return validateAllEssentialParams
}

/**
 * The log and the delegate error are posted to scopeUI, so false is returned before the delegate
 * hears of the error. The delegate receives an Exception, not a plain message.
 */
fun Temptation.ensureAllParamsExistAndIfNotCallError(
    resolveDelegate: ResolveDelegate,
    errorMessage: String,
    temptationInitBundle: TemptationInitBundle
): Boolean {
    val validateAllEssentialParams = temptationInitBundle.validateAllEssentialParams()
    if (!validateAllEssentialParams) {
        scopeUI.launch {
            val logger: LogDogI? = LogDog.logger
            if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                LogDog.log(logger, "Temptation", "$errorMessage: ${SdkErrorType.CONFIGURATION_ERROR}", null, LogDogLevel.Error)
            }
            resolveDelegate.error(
                SdkErrorType.CONFIGURATION_ERROR,
                Exception("missing configuration param")
            )
        }
    }
    return validateAllEssentialParams
}

/**
 * Never returns false. Invalid params throw instead, so a returned value is always true.
 */
@Throws(ConfigException::class)
fun ensureAllParamsExistAndIfNotThrowConfigException(
    errorMessage: String,
    temptationInitBundle: TemptationInitBundle
): Boolean {
    val validateAllEssentialParams = temptationInitBundle.validateAllEssentialParams()
    if (!validateAllEssentialParams) {
        throw ConfigException(
            errorMessage
        )
    }
    return validateAllEssentialParams
}
