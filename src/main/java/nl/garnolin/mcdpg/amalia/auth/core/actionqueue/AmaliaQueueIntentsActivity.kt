/*
 * Base for an auth gate screen: a subclass calls requestContinue to run every queued action in
 * list order or requestExit to leave. Activity actions start at once and audio actions go to the
 * injected handler. Both paths run cleanup and finish.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import org.koin.core.component.inject

/**
 * An activity that runs its [actionQueue] when continuing and finishes when done or exiting.
 */
abstract class AmaliaQueueIntentsActivity(@LayoutRes contentLayoutId: Int) :
    AppCompatActivity(contentLayoutId),
    AmaliaKoinComponent {

    abstract val actionQueue: AmaliaAuthActionQueue

    private val playAudioActionHandler: PlayAudioActionHandler by inject()

    /**
     * Stops the work of the subclass; called when the activity closes.
     */
    abstract fun cleanup()

    protected fun requestContinue() {
        actionQueue.queue.forEach { action ->
            when (action) {
                is AmaliaAuthAction.StartIntent -> when (action.type) {
                    // Activity is the only start type, so this when needs no else branch.
                    AmaliaAuthAction.StartIntent.Type.Activity -> startActivity(action.intent)
                }
                is AmaliaAuthAction.PlayAudio -> playAudioActionHandler.handle(action)
            }
        }
        // Closes right after starting the actions; the audio handler keeps working in its own
        // scope.
        close()
    }

    protected fun requestExit() {
        close()
    }

    override fun onDestroy() {
        cleanup()
        super.onDestroy()
    }

    private fun close() {
        cleanup()
        // Finishing later leads to onDestroy, which calls cleanup again, so a subclass's cleanup
        // must allow being called twice.
        if (!isFinishing) finish()
    }
}
