package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service

import android.content.ComponentName
import android.content.Context
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.ExecutionException
import nl.garnolin.mcdpg.amalia.player.modern.audio.error.crashlytics.AudioPlayerMonitor
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AmaliaMediaControllerProvider(
    private val context: Context,
    private val audioPlayerMonitor: AudioPlayerMonitor
) {

    private val sessionToken =
        SessionToken(context, ComponentName(context, AudioPlayerService::class.java))
    /**
     * Cached after the first build so all callers share one connection to the session.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null

    /**
     * onComplete runs on whichever thread completes the future, because of the direct executor; on
     * failure it is never called.
     */
    fun withController(onComplete: (MediaController) -> Unit) {
        val future = getNewOrExistingControllerFuture()
        future.addListener(
            {
                try {
                    onComplete(
                        future.get()
                    )
                } catch (e: ExecutionException) {
                    // A SecurityException cause means the service refused this connection, logged
                    // apart from other failures.
                    val isSecurityException = e.cause is SecurityException
                    if (isSecurityException) {
                        log("AudioPlayerService rejected the session connection", throwable = e)
                    } else {
                        log("Failed to get Media controller", throwable = e)
                    }
                    // Failures are reported as non-fatal and swallowed; the failed future is
                    // dropped from the cache, so a later call builds a new connection.
                    if (controllerFuture === future) controllerFuture = null
                    audioPlayerMonitor.handleNonFatalError(e)
                }
            },
            MoreExecutors.directExecutor()
        )
    }

    /**
     * Not synchronized: concurrent first calls could each build a controller.
     */
    private fun getNewOrExistingControllerFuture(): ListenableFuture<MediaController> {
        val existingFuture = controllerFuture
        return if (existingFuture != null) {
            return existingFuture
        } else {
            MediaController.Builder(context, sessionToken).buildAsync().also { controllerFuture = it }
        }
    }
}
