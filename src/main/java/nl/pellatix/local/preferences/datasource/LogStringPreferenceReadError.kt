package nl.pellatix.local.preferences.datasource

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

// Logs a failed string preference read as a warning, only when a logger is configured.
internal fun UserPreferencesDataSourceImpl.logStringPreferenceReadError(e: Throwable) {
    // Reads the logger once so the null check and the call use the same value.
    val logger = Tolbaaken.logger
    if (logger != null) {
        Tolbaaken.log(logger, null, e.message, e, TolbaakenLogLevel.Warn)
    }
}
