package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule

/**
 * Reports Amalia's logs, exceptions and custom keys to the Crashlytics instance of the host app;
 * nothing is reported when the host app gives none.
 */
public class AmaliaCrashlytics(
    private val crashlyticsCustomKeyRegistry: AmaliaCrashlyticsCustomKeyRegistry,
    private val module: AmaliaMonitoringModule,
) {
    /**
     * Sets every registered key to its default value.
     */
    public fun setup() {
        crashlyticsCustomKeyRegistry.allKeys.forEach { key -> setDefault(key) }
    }

    public fun <T> setCustomKey(key: AmaliaCrashlyticsKey<T>, value: T) {
        report(SetCustomKeyInCrashlytics(TAG, key, value))
    }

    public fun log(message: String?) {
        report(LogToCrashlytics(TAG, message))
    }

    public fun recordException(throwable: Throwable) {
        report(RecordExceptionToCrashlytics(throwable))
    }

    private fun <T> setDefault(key: AmaliaCrashlyticsKey<T>) {
        setCustomKey(key, key.default(AmaliaKoinContext.instance))
    }

    private fun report(action: (FirebaseCrashlytics) -> Unit) {
        module.crashlytics()?.let(action)
    }

    private companion object {
        const val TAG = "Amalia"
    }
}
