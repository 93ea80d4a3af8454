package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

internal class ReportThrowableInCrashlyticsUsecase(
    private val amaliaCrashlytics: AmaliaCrashlytics
) {
    operator fun invoke(throwable: Throwable, log: Map<String, String>) {
        // The log map is written as a breadcrumb before the exception is recorded, so it sits
        // ahead of the exception in the Crashlytics log.
        amaliaCrashlytics.log(log.toString())

        amaliaCrashlytics.recordException(
            GamesDestinationCrashlyticsThrowable(throwable)
        )
    }
}
