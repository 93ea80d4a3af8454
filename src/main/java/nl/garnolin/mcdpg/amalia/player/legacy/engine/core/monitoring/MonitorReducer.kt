package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.monitoring.generic.EventStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.extension.key
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.LogLevel
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Turns player, ad and fetch events into monitor measurements, each started and later ended under
 * the same path and operation name.
 */
internal class MonitorReducer(
    private val monitor: Monitor,
    private val shouldLog: Boolean
) {
    private companion object {
        const val Operation_PrepareContent = "LoadAndPlayContent"
        const val Operation_FetchAd = "LoadAndPlayAd"
        const val Operation_GetProductionInfo = "GetProductionInfo"
        const val OtherAttributes_Exception = "exception"
    }

    private var previousAdState: AdState? = null

    private var isPreparing = false

    fun onContentReady(state: ContentState) {
        val contentKey = state.key
        // Ends the prepare measurement at most once per buffering start; the flag stops a repeat
        // ready event, or one never preceded by buffering, from ending a measurement that was not
        // started.
        if (state.isPrepared && isPreparing) {
            isPreparing = false
            monitor.endMeasurement(
                key = contentKey,
                transaction = Operation_PrepareContent,
                status = EventStatus.Type.Ok
            )
        }
    }

    fun onContentCompleted() {
        cleanup()
    }

    fun onContentBuffering(state: ContentState) {
        // Buffering after content is prepared is playback buffering and is not timed as
        // preparation.
        if (!state.isPrepared) {
            isPreparing = true
            monitor.startMeasurement(state.key, Operation_PrepareContent)
        }
    }

    fun onAdReady(key: String, adState: AdState) {
        // Only the first ready event of each ad type ends the fetch measurement; repeats with an
        // unchanged type are dropped.
        reportChanges(adState) {
            monitor.endMeasurement(
                key = key,
                transaction = Operation_FetchAd,
                status = EventStatus.Type.Ok
            )
        }
    }

    fun onAmaliaException(exception: AmaliaException) {
        // Attaches the exception's attributes to the monitor before sending it, so the sent report
        // can carry them.
        monitor.addOthers(OtherAttributes_Exception, exception.toMap())
        sendException(exception)
    }

    /**
     * A null event still ends the measurement as an internal error, with no throwable.
     */
    fun onAdError(key: String, error: AdErrorEvent?) {
        monitor.endMeasurement(
            key,
            Operation_FetchAd,
            status = EventStatus.Type.ErrorInternal,
            throwable = error?.error?.cause
        )
    }

    fun onUpdateMediaSource(src: AmaliaMediaSource?, adTagProperties: HashMap<String, Any>) {
        log("Monitor does not currently support tracking media source", LogLevel.ERROR)
    }

    fun onStartFetchAdTag(key: String) = monitor.startMeasurement(key, Operation_FetchAd)

    fun onFetchAdTagResult(key: String, result: AmaliaResult<Ad.Target>) {
        // A successful ad tag result ends nothing here; that measurement is ended later by
        // onAdReady or onAdError.
        if (result is AmaliaResult.Failure) {
            val throwable = result.e
            if (throwable is SafeApiCallHttpException) {
                val eventStatus = throwable.getEventStatus()
                monitor.endMeasurement(key, Operation_FetchAd, eventStatus)
            } else {
                monitor.endMeasurement(key, Operation_FetchAd, EventStatus.Type.ErrorInternal)
            }
        }
    }

    fun onStartFetchProduction(key: String) = monitor.startMeasurement(key, Operation_GetProductionInfo)

    fun onFetchProductionResult(key: String, result: AmaliaResult<ProductionInfo>) {
        if (result is AmaliaResult.Failure) {
            val throwable = result.e
            if (throwable is SafeApiCallHttpException) {
                val eventStatus = throwable.getEventStatus()
                monitor.endMeasurement(key, Operation_GetProductionInfo, eventStatus)
            } else {
                monitor.endMeasurement(key, Operation_GetProductionInfo, EventStatus.Type.ErrorInternal)
            }
        } else if (result is AmaliaResult.Success) {
            monitor.endMeasurement(key, Operation_GetProductionInfo, EventStatus.Type.Ok)
        }
    }
    private fun cleanup() {
        previousAdState = null
    }

    private fun sendException(exception: Exception) {
        if (shouldLog) {
            log("[SentryTrackingManager] Send Exception $exception")
        }
        monitor.sendException(exception)
    }

    private fun reportChanges(adState: AdState, reportingBlock: () -> Unit) {
        // Compares only the type, so a new state of the same type is not reported and does not
        // replace the stored state. A null previous state always reports.
        if (previousAdState?.type == adState.type) {
            return // Do not report again
        }
        reportingBlock()
        previousAdState = adState
    }

    /**
     * An HTTP failure with a status code reports that code, for example 404, paired with
     * ErrorUnknown; without a code only ErrorUnknown is reported.
     */
    private fun SafeApiCallHttpException.getEventStatus(): EventStatus =
        httpStatusCode?.let {
            EventStatus.HttpCode(it, EventStatus.Type.ErrorUnknown)
        } ?: EventStatus.Type.ErrorUnknown
}
