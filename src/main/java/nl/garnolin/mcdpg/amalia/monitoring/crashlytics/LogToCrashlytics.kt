package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Adds a log message.
 *
 * @property tag The tag used to indicate the source of the message.
 * @property message A loggable message.
 */
internal class LogToCrashlytics(
    private val tag: String,
    private val message: String?
) : (FirebaseCrashlytics) -> Unit {

    override fun invoke(crashlytics: FirebaseCrashlytics) {
        // A null message is logged as "[null]", e.g. tag "Player" gives "[Player] [null]".
        crashlytics.log("[$tag] ${message ?: "[null]"}")
    }
}
