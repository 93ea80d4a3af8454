package nl.garnolin.mcdpg.amalia.util.platform.actionconfirmation

import android.content.Context
import android.widget.Toast
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AmaliaActionConfirmationDispatcher(
    private val applicationContext: Context,
    private val ioDispatcher: CoroutineDispatcher
) {

    companion object {
        private val CONFIRMATION_TIMEOUT = 4.toDuration(DurationUnit.SECONDS)
    }

    private var isInSecondStage: Boolean = false
    private val stageScope = CoroutineScope(ioDispatcher)
    private var stageJob: Job? = null

    /**
     * First call shows the toast and arms the timer; a second call within CONFIRMATION_TIMEOUT
     * runs the action.
     */
    operator fun invoke(confirmationText: String, onActionConfirmed: () -> Unit) {
        when {
            !isInSecondStage -> invokeFirstStage(confirmationText)
            isInSecondStage -> invokeSecondStage(onActionConfirmed)
        }
    }

    private fun invokeFirstStage(confirmationText: String) {
        isInSecondStage = true
        showConfirmationToast(confirmationText)
        startSecondStageTimeout()
    }

    private fun startSecondStageTimeout() {
        // Cancels any earlier timer so a stale one cannot reset the new stage early.
        stageJob?.cancel()
        stageJob = stageScope.launch {
            delay(CONFIRMATION_TIMEOUT)
            // Runs on ioDispatcher, so this flag can be written off the caller's thread.
            isInSecondStage = false
        }
    }

    private fun showConfirmationToast(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }

    private fun invokeSecondStage(onActionConfirmed: () -> Unit) {
        // Cancel first so the pending timeout cannot fire after the action completes.
        stageJob?.cancel()
        isInSecondStage = false
        onActionConfirmed()
    }
}
