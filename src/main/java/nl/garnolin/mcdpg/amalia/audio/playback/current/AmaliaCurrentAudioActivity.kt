package nl.garnolin.mcdpg.amalia.audio.playback.current

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.overlay.R
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class AmaliaCurrentAudioActivity : AppCompatActivity(), AmaliaKoinComponent {

    private val viewModel: CurrentAudioViewModel by viewModel()

    companion object {
        fun createIntent(context: Context): Intent {
            // SINGLE_TOP reuses this activity when it is already on top instead of stacking a
            // second copy.
            return Intent(context, AmaliaCurrentAudioActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collectors start before content is set so events emitted during first composition are
        // not missed.
        observeViewModel()
        setContent { CurrentAudioPage(viewModel, ::close) }
    }

    override fun finish() {
        super.finish()
        // Keep the screen in place instead of playing the default exit animation
        overridePendingTransition(R.anim.still, R.anim.still)
    }

    private fun observeViewModel() {
        lifecycle.coroutineScope.launch {
            // Each error is shown in a dialog, and dismissing it closes the screen, so an error
            // always ends this activity.
            viewModel.errorEventFlow.collect { showAlertDialog(it) }
        }

        lifecycle.coroutineScope.launch {
            // A dismiss event from the view model finishes the activity the same way the page's
            // own close callback does.
            viewModel.dismissEventFlow.collect { close() }
        }
    }

    private fun close() {
        finish()
    }

    private fun showAlertDialog(errorMessage: HumanReadableErrorMessage) {
        AlertDialog.Builder(this)
            .setTitle(errorMessage.title)
            .setMessage(errorMessage.message)
            .setNeutralButton(errorMessage.buttonText, null)
            .setOnDismissListener { close() }
            .create()
            .show()
    }
}
