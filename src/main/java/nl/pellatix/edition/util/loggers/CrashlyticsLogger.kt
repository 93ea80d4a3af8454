package nl.pellatix.edition.util.loggers

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.q42.tolbaaken.TolbaakenLogLevel
import com.q42.tolbaaken.TolbaakenLogger
import java.io.PrintWriter
import java.io.StringWriter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase

/**
 * Logs warnings and errors to Crashlytics.
 */
class CrashlyticsLogger @Inject constructor(
    private val observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    private val getUserIdUseCase: GetUserIdUseCase,
): TolbaakenLogger {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope and the other coroutines in
     * it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Coroutines.IO)

    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    init {
        /**
         * Set the User ID to the current user whenever the logged in state changes.
         */
        scope.launch {
            // The user ID is read again on every login-state emission, including the first one.
            observeIsLoggedInStateUseCase().collect {
                val uid = getUserIdUseCase()
                crashlytics.setUserId(uid)
            }
        }
    }

    /**
     * Write a message to Crashlytics and the system console.
     * @param level The log level.
     * @param tag Used to identify the source of a log message.  It usually identifies the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param throwable An exception to log
     */
    override fun log(level: TolbaakenLogLevel, tag: String, message: String, throwable: Throwable?) {
        // Only Warn and Error reach Crashlytics and the console. Lower levels are dropped here
        // entirely.
        if (level == TolbaakenLogLevel.Warn || level == TolbaakenLogLevel.Error) {
            crashlytics.log("E/$tag: $message")

            val logMessage = "${message} ${throwable?.getLoggableString()}"
            defaultLog(level, tag, logMessage)
        }

        // Only an Error with a throwable is recorded as an exception. Warnings and errors without
        // a throwable stay log lines.
        if (level == TolbaakenLogLevel.Error && throwable != null) {
            crashlytics.recordException(throwable)
        }
    }

    private fun defaultLog(level: TolbaakenLogLevel, tag: String, message: String) {
        /**
         * Console logging, printed when the tag is loggable at this level.
         */
        val logLevel = level.toCrashlyticsLevel()
        // Log.isLoggable has a default threshold of INFO, so Warn and Error print unless the tag's
        // level is raised.
        if (Log.isLoggable(tag, logLevel)) {
            Log.println(logLevel, tag, message)
        }
    }

    /**
     * Maps the Tolbaaken log level to an android.util.Log priority.
     */
    private fun TolbaakenLogLevel.toCrashlyticsLevel() = when (this) {
        TolbaakenLogLevel.Debug -> Log.DEBUG
        TolbaakenLogLevel.Warn -> Log.WARN
        TolbaakenLogLevel.Error -> Log.ERROR
        TolbaakenLogLevel.Verbose -> Log.VERBOSE
        TolbaakenLogLevel.Info -> Log.INFO
    }

    private fun Throwable?.getLoggableString(): String {
        if (this == null) return ""

        // 256 is only the starting capacity. The buffer grows for longer stack traces.
        val writer = StringWriter(256)
        writer.write("$message \n")
        // Closing the PrintWriter also closes the StringWriter, but toString still returns the
        // written text.
        PrintWriter(writer, true).use { pw ->
            printStackTrace(pw)
            pw.flush()
        }
        return writer.toString()
    }
}
