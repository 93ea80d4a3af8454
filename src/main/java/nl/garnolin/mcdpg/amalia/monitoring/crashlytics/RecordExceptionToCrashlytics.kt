package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records an exception signal in crashlytics.
 *
 * @property throwable The exception that has been thrown.
 */
internal class RecordExceptionToCrashlytics(
    private val throwable: Throwable
) : (FirebaseCrashlytics) -> Unit {

    override fun invoke(crashlytics: FirebaseCrashlytics) {
        // The throwable is passed unchanged; recording is non-fatal and does not rethrow.
        crashlytics.recordException(throwable)
    }
}
