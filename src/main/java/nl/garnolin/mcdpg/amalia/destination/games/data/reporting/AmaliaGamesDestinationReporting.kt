package nl.garnolin.mcdpg.amalia.destination.games.data.reporting

import android.graphics.Bitmap

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportImageToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportMapToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportThrowableToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.ReportThrowableInCrashlyticsUsecase

internal class AmaliaGamesDestinationReporting(
    private val reportThrowableInCrashlyticsUsecase: ReportThrowableInCrashlyticsUsecase,
    private val reportThrowableToBffUsecase: ReportThrowableToBffUsecase,
    private val reportImageToBffUsecase: ReportImageToBffUsecase,
    private val reportMapToBffUsecase: ReportMapToBffUsecase,
) {
    suspend fun reportEvent(eventName: String, log: Map<String, String>) {
        // The "event_name" entry is added last, so it overrides any "event_name" key already in
        // log.
        reportMapToBffUsecase(log + mapOf("event_name" to eventName))
    }

    /**
     * Crashlytics is reported first; if it throws, the BFF report is never sent.
     */
    suspend fun reportException(throwable: Throwable, log: Map<String, String> = mapOf()) {
        reportThrowableInCrashlyticsUsecase(throwable, log)
        reportThrowableToBffUsecase(throwable, log)
    }

    /**
     * Returns whatever the image use case returns; callers wait for the upload to finish.
     */
    suspend fun reportImage(tag: String, image: Bitmap, log: Map<String, String>) = reportImageToBffUsecase(tag, image, log)
}
